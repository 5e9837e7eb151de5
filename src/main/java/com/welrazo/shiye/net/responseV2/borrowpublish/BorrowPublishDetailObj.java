/*
 * Carries the detail of one published borrow request and lets Android pass it between components
 * as a Parcelable. writeToParcel flattens all seventeen fields into a Parcel in a fixed order, and
 * the protected Parcel constructor, reached through CREATOR, reads them back in that same order.
 * The two sequences must stay in step, since a Parcel holds no field names and a mismatch shifts
 * every later value into the wrong field. The getters and setters do no checking.
 */
package com.welrazo.shiye.net.responseV2.borrowpublish;

import android.os.Parcel;
import android.os.Parcelable;

public class BorrowPublishDetailObj implements Parcelable {
    /**
     * These three flags are declared first but are written and read last in the Parcel;
     * declaration order plays no part in the Parcel layout.
     */
    private int isWages;

    private int isBank;

    private int isFlow;

    private int bid;

    private String typeName;

    private int typeId;

    private int amount;

    private int duration;

    private int auditstate;

    private String auditreason;

    private int status;

    private String phone;

    private String source;

    private String requestReason;

    private String province;

    private String city;

    private String district;

    public int getIsWages() {
        return isWages;
    }

    public void setIsWages(int isWages) {
        this.isWages = isWages;
    }

    public int getIsBank() {
        return isBank;
    }

    public void setIsBank(int isBank) {
        this.isBank = isBank;
    }

    public int getIsFlow() {
        return isFlow;
    }

    public void setIsFlow(int isFlow) {
        this.isFlow = isFlow;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getAuditstate() {
        return auditstate;
    }

    public void setAuditstate(int auditstate) {
        this.auditstate = auditstate;
    }

    public String getAuditreason() {
        return auditreason;
    }

    public void setAuditreason(String auditreason) {
        this.auditreason = auditreason;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getRequestReason() {
        return requestReason;
    }

    public void setRequestReason(String requestReason) {
        this.requestReason = requestReason;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor or other object that needs special
        // Parcel handling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes ints and strings in one fixed sequence; a null string is written so that
        // readString gives back null, so unset text survives the round trip.
        dest.writeInt(this.bid);
        dest.writeString(this.typeName);
        dest.writeInt(this.typeId);
        dest.writeInt(this.amount);
        dest.writeInt(this.duration);
        dest.writeInt(this.auditstate);
        dest.writeString(this.auditreason);
        dest.writeInt(this.status);
        dest.writeString(this.phone);
        dest.writeString(this.source);
        dest.writeString(this.requestReason);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        // A new field must be added to both this method and the Parcel constructor at the same
        // position, for example after isFlow in each.
        dest.writeInt(this.isWages);
        dest.writeInt(this.isBank);
        dest.writeInt(this.isFlow);
    }

    /**
     * Needed alongside the Parcel constructor so the object can still be built empty and then
     * filled through setters.
     */
    public BorrowPublishDetailObj() {
    }

    protected BorrowPublishDetailObj(Parcel in) {
        // Reads fields in exactly the order writeToParcel wrote them: for example, the first int
        // becomes bid and the second value, a string, becomes typeName.
        this.bid = in.readInt();
        this.typeName = in.readString();
        this.typeId = in.readInt();
        this.amount = in.readInt();
        this.duration = in.readInt();
        this.auditstate = in.readInt();
        this.auditreason = in.readString();
        this.status = in.readInt();
        this.phone = in.readString();
        this.source = in.readString();
        this.requestReason = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.isWages = in.readInt();
        this.isBank = in.readInt();
        this.isFlow = in.readInt();
    }

    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel;
     * createFromParcel delegates to the protected constructor.
     */
    public static final Parcelable.Creator<BorrowPublishDetailObj> CREATOR = new Parcelable.Creator<BorrowPublishDetailObj>() {
        @Override
        public BorrowPublishDetailObj createFromParcel(Parcel source) {
            return new BorrowPublishDetailObj(source);
        }

        @Override
        public BorrowPublishDetailObj[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new BorrowPublishDetailObj[size];
        }
    };
}
