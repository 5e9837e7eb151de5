/*
 * Holds one message as a list row: a long id, title, content, a long time, and int isRead and
 * linkType fields, all with plain accessors.
 */
package com.welrazo.shiye.net.responseV2.home;

import com.welrazo.shiye.beans.BaseItem;

public class MessageObj extends BaseItem {
    private long id;
    private String title;
    private String content;
    private long time;
    /**
     * isRead and linkType read 0 until set, and this class gives no meaning to their values.
     */
    private int isRead;
    private int linkType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    @Override
    public int baseType() {
        // 1034 is this row's view type; the same class is also nested in MessageType as its most
        // recent message, where its view type plays no part.
        return 1034;
    }
}
