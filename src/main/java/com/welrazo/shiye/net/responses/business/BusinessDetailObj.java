/*
 * Holds one detail record as Strings (company, total, a method code, a year/month/day date and a
 * self code) and turns the two codes into display words. The code-to-word helpers take the code as
 * an argument instead of reading the field, so callers pass getMethod() or getSelf() in
 * themselves.
 */
package com.welrazo.shiye.net.responses.business;

/**
 * method and self are codes: method "0" 年, "1" 月; self "0" 否, "1" 是 (the list order of BusinessAddActivity).
 */
public class BusinessDetailObj {
    private String company;
    private String total;
    private String method;
    private String year;
    private String month;
    private String day;
    private String self;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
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

    public String getSelf() {
        return self;
    }

    public void setSelf(String self) {
        this.self = self;
    }

    /**
     * Any value but "1", including null and "0", gives 年; for example getMethod(getMethod()) with
     * method "1" gives 月.
     */
    public String getMethod(String method) {
        return "1".equals(method) ? "月" : "年";
    }

    /**
     * Same rule: only "1" gives 是, while null, "0" or any other text gives 否.
     */
    public String getSelf(String self) {
        return "1".equals(self) ? "是" : "否";
    }
}
