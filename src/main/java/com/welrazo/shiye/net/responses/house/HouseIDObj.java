/*
 * Carries a single house_id string across Android Parcel boundaries, rebuilding instances through
 * the CREATOR factory.
 */
package com.welrazo.shiye.net.responses.house;

import android.os.Parcel;
import android.os.Parcelable;

public class HouseIDObj implements Parcelable {

    private String house_id;

    public HouseIDObj() {
    }

    /**
     * Must stay in step with writeToParcel: both handle exactly one string in the same position.
     */
    protected HouseIDObj(Parcel in) {
        house_id = in.readString();
    }

    public static final Creator<HouseIDObj> CREATOR = new Creator<HouseIDObj>() {
        @Override
        public HouseIDObj createFromParcel(Parcel in) {
            return new HouseIDObj(in);
        }

        @Override
        public HouseIDObj[] newArray(int size) {
            return new HouseIDObj[size];
        }
    };

    public String getHouse_id() {
        return house_id;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(house_id);
    }

    /**
     * Returning 0 signals that the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
