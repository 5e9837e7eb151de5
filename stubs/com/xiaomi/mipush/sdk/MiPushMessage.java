// Stand-in for Xiaomi push's MiPushMessage (Xiaomi push is not served here): a message as the push service hands it over in a broadcast.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
