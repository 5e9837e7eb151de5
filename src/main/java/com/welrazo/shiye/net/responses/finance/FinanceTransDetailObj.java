/*
 * Holds one transaction record, six strings plus the int tap, as a BaseItem list entry that
 * Android can parcel. writeToParcel writes tap first and then the strings. The protected Parcel
 * constructor reads them back in that same order when CREATOR rebuilds an instance. Equality and
 * hashing use ID alone, so tap and the amounts do not affect them.
 */
package com.welrazo.shiye.net.responses.finance;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrazo.shiye.beans.BaseItem;

import java.util.Objects;

public class FinanceTransDetailObj extends BaseItem implements Parcelable {

    private String ID;
    /**
     * A primitive int, so it reads 0 when never set. It is parceled but ignored by equals.
     */
    private int tap;
    private String Money;
    private String AddTime;
    private String Type;
    private String Remark;
    private String CurrentBalance;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public int getTap() {
        return tap;
    }

    public void setTap(int tap) {
        this.tap = tap;
    }

    public String getMoney() {
        return Money;
    }

    public void setMoney(String Money) {
        this.Money = Money;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getCurrentBalance() {
        return CurrentBalance;
    }

    public void setCurrentBalance(String CurrentBalance) {
        this.CurrentBalance = CurrentBalance;
    }

    /**
     * Fixed type code 1020, distinct from FinanceScoreObj's 1021.
     */
    @Override
    public int baseType() {
        return 1020;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The int must stay first, because the constructor calls readInt before any readString. Moving
     * either side on its own shifts every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.tap);
        dest.writeString(this.ID);
        dest.writeString(this.Money);
        dest.writeString(this.AddTime);
        dest.writeString(this.Type);
        dest.writeString(this.Remark);
        dest.writeString(this.CurrentBalance);
    }

    public FinanceTransDetailObj() {
    }

    protected FinanceTransDetailObj(Parcel in) {
        this.tap = in.readInt();
        this.ID = in.readString();
        this.Money = in.readString();
        this.AddTime = in.readString();
        this.Type = in.readString();
        this.Remark = in.readString();
        this.CurrentBalance = in.readString();
    }

    /**
     * Android needs this public static field, named CREATOR, to rebuild instances. newArray only
     * sizes an empty array.
     */
    public static final Parcelable.Creator<FinanceTransDetailObj> CREATOR = new Parcelable.Creator<FinanceTransDetailObj>() {
        @Override
        public FinanceTransDetailObj createFromParcel(Parcel source) {
            return new FinanceTransDetailObj(source);
        }

        @Override
        public FinanceTransDetailObj[] newArray(int size) {
            return new FinanceTransDetailObj[size];
        }
    };

    /**
     * Records that share an ID are equal whatever their Money or tap. Null IDs compare equal to
     * each other.
     */
    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;
        FinanceTransDetailObj that = (FinanceTransDetailObj) o;
        return Objects.equals(ID, that.ID);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ID);
    }
}
