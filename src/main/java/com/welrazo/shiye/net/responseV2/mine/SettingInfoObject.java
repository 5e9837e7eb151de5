/*
 * Collects setting values from one response: three integer flags, a default reason, and two
 * version strings. Every accessor stores or returns the field directly, so an int never set reads
 * as 0 and a String never set reads as null.
 */
package com.welrazo.shiye.net.responseV2.mine;

public class SettingInfoObject {
    /**
     * issetStatus, issetDefault and isSetReason are ints rather than booleans, so whatever number
     * the payload supplies is kept as is.
     */
    private int issetStatus;
    private int issetDefault;
    private String defaultReason;
    private String version;
    private int isSetReason;
    private String versionInfo;

    public int getIssetStatus() {
        return issetStatus;
    }

    public void setIssetStatus(int issetStatus) {
        this.issetStatus = issetStatus;
    }

    public int getIssetDefault() {
        return issetDefault;
    }

    public void setIssetDefault(int issetDefault) {
        this.issetDefault = issetDefault;
    }

    public String getDefaultReason() {
        return defaultReason;
    }

    public void setDefaultReason(String defaultReason) {
        this.defaultReason = defaultReason;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getIsSetReason() {
        return isSetReason;
    }

    public void setIsSetReason(int isSetReason) {
        this.isSetReason = isSetReason;
    }

    public String getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(String versionInfo) {
        this.versionInfo = versionInfo;
    }
}
