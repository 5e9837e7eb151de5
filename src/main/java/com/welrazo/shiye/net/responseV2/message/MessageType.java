/*
 * Summarises one message category as a list row: its name and icon, the latest MessageObj, an add
 * time and an unread count, each with a plain getter and setter.
 */
package com.welrazo.shiye.net.responseV2.message;

import com.welrazo.shiye.beans.BaseItem;
import com.welrazo.shiye.net.responseV2.home.MessageObj;

public class MessageType extends BaseItem {
    private String typeName;
    private String icon;
    /**
     * recentMessage is null until set, so readers must check it before using its title, content or
     * time.
     */
    private MessageObj recentMessage;
    private long addTime;
    /**
     * unreadCount is an int that reads 0 until set, so 0 also covers a count that never arrived.
     */
    private int unreadCount;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public MessageObj getRecentMessage() {
        return recentMessage;
    }

    public void setRecentMessage(MessageObj recentMessage) {
        this.recentMessage = recentMessage;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override
    public int baseType() {
        // 6001 is the view type this summary row reports to its adapter.
        return 6001;
    }
}
