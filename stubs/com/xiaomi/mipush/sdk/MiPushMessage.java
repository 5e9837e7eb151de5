// Stand-in for Xiaomi push's MiPushMessage (Xiaomi push is not served here; no message ever arrives).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }
}
