// Stand-in for AMap location SDK's AMapLocationClientOption (AMap is not served here): the settings the platform-driven client reads.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationPurpose {
        Transport
    }

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    boolean needAddress = true;
    boolean mockEnable = true;
    long interval = 2000;
    float deviceModeDistanceFilter;

    /**
     * The purpose is ignored in this stub, whereas AMap's setLocationPurpose applies preset
     * settings for the chosen scenario.
     */
    public AMapLocationClientOption setLocationPurpose(AMapLocationPurpose purpose) {
        return this;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setMockEnable(boolean mockEnable) {
        this.mockEnable = mockEnable;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public AMapLocationClientOption setDeviceModeDistanceFilter(float distance) {
        deviceModeDistanceFilter = distance;
        return this;
    }
}
