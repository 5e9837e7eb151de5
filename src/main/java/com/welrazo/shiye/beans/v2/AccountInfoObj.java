/*
 * Holds an account's profile: personal fields such as nickname, icon, gender, birthday and phone,
 * a role type and a VIP time, then a block of company fields. Every accessor stores or returns the
 * value as given, with no checks, trimming or defaults beyond Java's own.
 */
package com.welrazo.shiye.beans.v2;

public class AccountInfoObj {
    private String nickname;
    private String icon;
    /**
     * gender and roleType are ints whose codes this class does not define; both read 0 until set,
     * so 0 also stands for a value that never arrived.
     */
    private int gender;
    /**
     * birthday is text, not a date type, so any date maths or age check must parse it first.
     */
    private String birthday;
    /**
     * phoneNumber and companyPhone are separate fields that this class never keeps in step with
     * each other.
     */
    private String phoneNumber;
    private int roleType;
    /**
     * vipTime is a long, so it can hold values past the int range such as millisecond timestamps;
     * it reads 0 until set, which callers comparing it with a clock must allow for.
     */
    private long vipTime;
    private String trueName;
    private String email;
    private String personIntro;
    private String firstCall;
    /**
     * The company fields from here on are independent strings; setting one neither fills nor
     * clears the others, so a profile may hold any mix of them, including all null.
     */
    private String company;
    private String representative;
    private String companyPhone;
    private String companyAddress;
    private String businessNumber;
    private String companyIntro;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public long getVipTime() {
        return vipTime;
    }

    public void setVipTime(long vipTime) {
        this.vipTime = vipTime;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPersonIntro() {
        return personIntro;
    }

    public void setPersonIntro(String personIntro) {
        this.personIntro = personIntro;
    }

    public String getFirstCall() {
        return firstCall;
    }

    public void setFirstCall(String firstCall) {
        this.firstCall = firstCall;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getRepresentative() {
        return representative;
    }

    public void setRepresentative(String representative) {
        this.representative = representative;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getBusinessNumber() {
        return businessNumber;
    }

    public void setBusinessNumber(String businessNumber) {
        this.businessNumber = businessNumber;
    }

    public String getCompanyIntro() {
        return companyIntro;
    }

    public void setCompanyIntro(String companyIntro) {
        this.companyIntro = companyIntro;
    }
}
