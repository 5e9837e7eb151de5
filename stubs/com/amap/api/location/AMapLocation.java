// Stand-in for AMap location SDK's AMapLocation (AMap is not served here): a platform fix plus AMap's error code and address.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    /** AMap's code for a fix refused for lack of the location permission. */
    static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    private int errorCode;
    private String address = "";

    public AMapLocation(Location location) {
        super(location);
    }

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getAddress() {
        return address;
    }

    void setAddress(String address) {
        this.address = address;
    }
}
