/*
 * Carries the detail of one published loan offer and makes it Parcelable so it can travel between
 * Android components. All twenty-four fields go into the Parcel in declaration order through
 * writeToParcel and come back in that same order through the protected Parcel constructor, which
 * CREATOR calls. Because a Parcel stores values by position only, both methods must list the
 * fields identically and with the same types. Getters and setters store and return values with no
 * checks.
 */
package com.welrazo.shiye.net.responseV2.borrowpublish;

import android.os.Parcel;
import android.os.Parcelable;

public class LoanPublishDetailObj implements Parcelable {

    private String title;
    private String typeName;
    private int typeId;
    /**
     * The amount and duration ranges are each kept as separate lower and upper ints; nothing here
     * requires the first value of a pair to be at most the second.
     */
    private int formAmount;
    private int toAmount;
    private int formDuration;
    private int toDuration;
    private int prepay;
    private int auditstate;
    private int status;
    /**
     * fee is a float, so it is written with writeFloat and read with readFloat; changing its type
     * means changing both calls.
     */
    private float fee;
    private String repayMethod;
    private int repayMethodId;
    /**
     * releaseTime is text, while createTime further down is a long; the two are stored
     * independently and are never converted into each other.
     */
    private String releaseTime;
    private String requirement;
    private String procedures;
    private String note;
    private String conditionid;

    /**
     * The fields from isRecord onward come after conditionid, in this declaration order, in both
     * Parcel methods.
     */
    private int isRecord;
    private String auditresult;
    private String prepayName;
    private String auditreason;
    private long createTime;
    /**
     * rate is held as a string, so any numeric use needs parsing first; fee, by contrast, is
     * already a float.
     */
    private String rate;

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getAuditreason() {
        return auditreason;
    }

    public void setAuditreason(String auditreason) {
        this.auditreason = auditreason;
    }

    public String getPrepayName() {
        return prepayName;
    }

    public void setPrepayName(String prepayName) {
        this.prepayName = prepayName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public int getFormAmount() {
        return formAmount;
    }

    public void setFormAmount(int formAmount) {
        this.formAmount = formAmount;
    }

    public int getToAmount() {
        return toAmount;
    }

    public void setToAmount(int toAmount) {
        this.toAmount = toAmount;
    }

    public int getFormDuration() {
        return formDuration;
    }

    public void setFormDuration(int formDuration) {
        this.formDuration = formDuration;
    }

    public int getToDuration() {
        return toDuration;
    }

    public void setToDuration(int toDuration) {
        this.toDuration = toDuration;
    }

    public int getPrepay() {
        return prepay;
    }

    public void setPrepay(int prepay) {
        this.prepay = prepay;
    }

    public int getAuditstate() {
        return auditstate;
    }

    public void setAuditstate(int auditstate) {
        this.auditstate = auditstate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public float getFee() {
        return fee;
    }

    public void setFee(float fee) {
        this.fee = fee;
    }

    public String getRepayMethod() {
        return repayMethod;
    }

    public void setRepayMethod(String repayMethod) {
        this.repayMethod = repayMethod;
    }

    public int getRepayMethodId() {
        return repayMethodId;
    }

    public void setRepayMethodId(int repayMethodId) {
        this.repayMethodId = repayMethodId;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getRequirement() {
        return requirement;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public String getProcedures() {
        return procedures;
    }

    public void setProcedures(String procedures) {
        this.procedures = procedures;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getConditionid() {
        return conditionid;
    }

    public void setConditionid(String conditionid) {
        this.conditionid = conditionid;
    }



    public int getIsRecord() {
        return isRecord;
    }

    public void setIsRecord(int isRecord) {
        this.isRecord = isRecord;
    }

    public String getAuditresult() {
        return auditresult;
    }

    public void setAuditresult(String auditresult) {
        this.auditresult = auditresult;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field needs special Parcel handling such as a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes every field once; strings may be null, and readString returns null for them on
        // the reading side.
        dest.writeString(this.title);
        dest.writeString(this.typeName);
        dest.writeInt(this.typeId);
        dest.writeInt(this.formAmount);
        dest.writeInt(this.toAmount);
        dest.writeInt(this.formDuration);
        dest.writeInt(this.toDuration);
        dest.writeInt(this.prepay);
        dest.writeInt(this.auditstate);
        dest.writeInt(this.status);
        dest.writeFloat(this.fee);
        dest.writeString(this.repayMethod);
        dest.writeInt(this.repayMethodId);
        dest.writeString(this.releaseTime);
        dest.writeString(this.requirement);
        dest.writeString(this.procedures);
        dest.writeString(this.note);
        dest.writeString(this.conditionid);
        dest.writeInt(this.isRecord);
        dest.writeString(this.auditresult);
        dest.writeString(this.prepayName);
        dest.writeString(this.auditreason);
        // createTime is the only long, so this is the only writeLong; the constructor's readLong
        // must sit at the same position, twenty-third in the sequence.
        dest.writeLong(this.createTime);
        dest.writeString(this.rate);

    }

    /**
     * Lets code create an empty instance and fill it through setters; all ints start at 0, fee at
     * 0.0 and strings at null.
     */
    public LoanPublishDetailObj() {
    }

    protected LoanPublishDetailObj(Parcel in) {
        // Reads in writeToParcel's order, for example title first, then typeName, then typeId,
        // with rate last; reordering any line misassigns every value after it.
        this.title = in.readString();
        this.typeName = in.readString();
        this.typeId = in.readInt();
        this.formAmount = in.readInt();
        this.toAmount = in.readInt();
        this.formDuration = in.readInt();
        this.toDuration = in.readInt();
        this.prepay = in.readInt();
        this.auditstate = in.readInt();
        this.status = in.readInt();
        this.fee = in.readFloat();
        this.repayMethod = in.readString();
        this.repayMethodId = in.readInt();
        this.releaseTime = in.readString();
        this.requirement = in.readString();
        this.procedures = in.readString();
        this.note = in.readString();
        this.conditionid = in.readString();
        this.isRecord = in.readInt();
        this.auditresult = in.readString();
        this.prepayName = in.readString();
        this.auditreason = in.readString();
        this.createTime = in.readLong();
        this.rate = in.readString();
    }

    /**
     * Android looks for this public static CREATOR to rebuild a Parcelable; createFromParcel
     * simply calls the Parcel constructor.
     */
    public static final Parcelable.Creator<LoanPublishDetailObj> CREATOR = new Parcelable.Creator<LoanPublishDetailObj>() {
        @Override
        public LoanPublishDetailObj createFromParcel(Parcel source) {
            return new LoanPublishDetailObj(source);
        }

        @Override
        public LoanPublishDetailObj[] newArray(int size) {
            // Makes an array of the given size with every slot null.
            return new LoanPublishDetailObj[size];
        }
    };
}
