/*
 * Holds one evaluation record as plain strings: a time in mtime, the three rated aspects noted
 * inline, an overall rate and an rid. No value is parsed or checked here, so each rating stays
 * exactly as set, and unset fields stay null.
 */
package com.welrazo.shiye.net.responses.order;

public class OrderEvaluateObj {

    private String  mtime;
    private String lendingRate;// 放款速度
    private String attitude;//服务态度
    private String efficiency;// 办事效率
    private String rate;
    private String rid;


    public String getMtime() {
        return mtime;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public String getLendingRate() {
        return lendingRate;
    }

    public void setLendingRate(String lendingRate) {
        this.lendingRate = lendingRate;
    }

    public String getAttitude() {
        return attitude;
    }

    public void setAttitude(String attitude) {
        this.attitude = attitude;
    }

    public String getEfficiency() {
        return efficiency;
    }

    public void setEfficiency(String efficiency) {
        this.efficiency = efficiency;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

}
