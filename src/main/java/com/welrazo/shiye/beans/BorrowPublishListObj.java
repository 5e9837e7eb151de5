/*
 * Holds one entry of a published borrow list as seven plain fields with getters and setters, none
 * of which check or convert what they are given.
 */
package com.welrazo.shiye.beans;

public class BorrowPublishListObj {
    /**
     * The int fields start at 0, so a 0 in id, typeId, status or auditstate cannot be told apart
     * from a value that was never set.
     */
    private int id;
    private int typeId;
    private String typeName;
    private String title;
    /**
     * Amount is kept as text, so any arithmetic on it needs parsing first.
     */
    private String amount;
    private int status;
    private int auditstate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAuditstate() {
        return auditstate;
    }

    public void setAuditstate(int auditstate) {
        this.auditstate = auditstate;
    }
}
