/*
 * Holds one house record (type, location, area, a date and price, loan date, amount and monthly
 * pay, check-in, audit state, contract and positive), all as Strings, and carries it between
 * Android components as a Parcelable. It is also a list item with the fixed type code 1001. Three
 * methods read auditstate: idStatus gives a string resource, getColor a colour and isClickable
 * whether the entry may be opened, so a new audit state needs a branch in the first two to get its
 * own text and colour. The Parcel constructor and writeToParcel must keep the same field order.
 */
package com.welrazo.shiye.net.responses.house;

import android.os.Parcel;
import android.os.Parcelable;
import android.graphics.Color;
import android.support.annotation.StringRes;
import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.BaseItem;

/**
 * A house of the user. isloan and checkin are "1"/"0"; auditstate is "1" passed, "2" in review, "3" failed.
 */
public class HouseObj extends BaseItem implements Parcelable {
    private String id;
    /**
     * Both the type code and its display name are stored; neither is derived from the other here.
     */
    private String housetype;
    private String housetypename;
    private String province;
    private String city;
    private String district;
    private String area;
    /**
     * This date is split into three Strings; nothing here checks that they form a valid date.
     */
    private String year;
    private String month;
    private String day;
    private String price;
    /**
     * The loan fields that follow are stored whatever isloan holds; nothing here clears them when
     * it is "0".
     */
    private String isloan;
    private String loanyear;
    private String loanmonth;
    private String loanday;
    private String loanprice;
    private String monthpay;
    private String checkin;
    private String auditstate;
    /**
     * contract and positive are plain Strings; no method in this class reads them.
     */
    private String contract;
    private String positive;

    public HouseObj() {
    }

    /**
     * Reads 21 strings in the exact order writeToParcel writes them; inserting, removing or
     * reordering a field on one side only shifts every later value into the wrong field.
     */
    protected HouseObj(Parcel in) {
        id = in.readString();
        housetype = in.readString();
        housetypename = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        area = in.readString();
        year = in.readString();
        month = in.readString();
        day = in.readString();
        price = in.readString();
        isloan = in.readString();
        loanyear = in.readString();
        loanmonth = in.readString();
        loanday = in.readString();
        loanprice = in.readString();
        monthpay = in.readString();
        checkin = in.readString();
        auditstate = in.readString();
        contract = in.readString();
        positive = in.readString();
    }

    /**
     * Android finds this static field by name when unparcelling; newArray only makes an array of
     * nulls.
     */
    public static final Creator<HouseObj> CREATOR = new Creator<HouseObj>() {
        @Override
        public HouseObj createFromParcel(Parcel in) {
            return new HouseObj(in);
        }

        @Override
        public HouseObj[] newArray(int size) {
            return new HouseObj[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHousetype() {
        return housetype;
    }

    public void setHousetype(String housetype) {
        this.housetype = housetype;
    }

    public String getHousetypename() {
        return housetypename;
    }

    public void setHousetypename(String housetypename) {
        this.housetypename = housetypename;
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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIsloan() {
        return isloan;
    }

    public void setIsloan(String isloan) {
        this.isloan = isloan;
    }

    public String getLoanyear() {
        return loanyear;
    }

    public void setLoanyear(String loanyear) {
        this.loanyear = loanyear;
    }

    public String getLoanmonth() {
        return loanmonth;
    }

    public void setLoanmonth(String loanmonth) {
        this.loanmonth = loanmonth;
    }

    public String getLoanday() {
        return loanday;
    }

    public void setLoanday(String loanday) {
        this.loanday = loanday;
    }

    public String getLoanprice() {
        return loanprice;
    }

    public void setLoanprice(String loanprice) {
        this.loanprice = loanprice;
    }

    public String getMonthpay() {
        return monthpay;
    }

    public void setMonthpay(String monthpay) {
        this.monthpay = monthpay;
    }

    public String getCheckin() {
        return checkin;
    }

    public void setCheckin(String checkin) {
        this.checkin = checkin;
    }

    public String getAuditstate() {
        return auditstate;
    }

    public void setAuditstate(String auditstate) {
        this.auditstate = auditstate;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getPositive() {
        return positive;
    }

    public void setPositive(String positive) {
        this.positive = positive;
    }

    @Override
    public int baseType() {
        return 1001;
    }

    /**
     * Uses "1".equals(auditstate) and the like, so null never throws: "1" gives check_success, "2"
     * check_ing, "3" check_faild, and null or anything else R.string.empty. It returns a resource
     * id that the caller resolves to text.
     */
    @StringRes
    public int idStatus() {
        if ("1".equals(auditstate)) {
            return R.string.check_success;
        } else if ("2".equals(auditstate)) {
            return R.string.check_ing;
        } else if ("3".equals(auditstate)) {
            return R.string.check_faild;
        }
        return R.string.empty;
    }

    /**
     * Same branches as idStatus, so the two must stay in step: "1", "2" and "3" each map to their
     * own colour, and any other value, null included, to #666666. Color.parseColor parses the
     * string again on each call.
     */
    public int getColor() {
        if ("1".equals(auditstate)) {
            return Color.parseColor("#3ac939");
        } else if ("2".equals(auditstate)) {
            return Color.parseColor("#c9a439");
        } else if ("3".equals(auditstate)) {
            return Color.parseColor("#ff0000");
        }
        return Color.parseColor("#666666");
    }

    /**
     * In-review houses cannot be opened; passed ones open read-only.
     */
    public boolean isClickable() {
        // Only "2" blocks: null, "1", "3" or any unknown state returns true; for example
        // auditstate "3" gives true.
        return !"2".equals(auditstate);
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 21 fields as Strings, mirroring the Parcel constructor's order; flags is not
     * used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(housetype);
        dest.writeString(housetypename);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(area);
        dest.writeString(year);
        dest.writeString(month);
        dest.writeString(day);
        dest.writeString(price);
        dest.writeString(isloan);
        dest.writeString(loanyear);
        dest.writeString(loanmonth);
        dest.writeString(loanday);
        dest.writeString(loanprice);
        dest.writeString(monthpay);
        dest.writeString(checkin);
        dest.writeString(auditstate);
        dest.writeString(contract);
        dest.writeString(positive);
    }
}
