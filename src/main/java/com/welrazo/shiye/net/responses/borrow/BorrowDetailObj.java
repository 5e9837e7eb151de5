/*
 * Holds the data for one borrow entry's detail as two nested parts, a profile of the user and the
 * borrow request itself, each exposed through plain getters and setters. Almost every value is
 * kept as a string exactly as set. The only derived value is the sex code, which
 * UserInfoBean.getUserSex turns into a string resource id for display. Nothing here validates or
 * converts the stored strings, so callers must handle null or unexpected text themselves.
 */
package com.welrazo.shiye.net.responses.borrow;

import com.welrazo.shiye.R;

public class BorrowDetailObj {

    /**
     * Both parts start as null and stay so until a setter fills them, so callers should check them
     * before reading nested fields.
     */
    private UserInfoBean user_info;
    private BorrowInfoBean borrow_info;

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public BorrowInfoBean getBorrow_info() {
        return borrow_info;
    }

    public void setBorrow_info(BorrowInfoBean borrow_info) {
        this.borrow_info = borrow_info;
    }

    /**
     * Profile of the user tied to the borrow entry; every field, including the star and
     * registration time values, is held as an unparsed string.
     */
    public static class UserInfoBean {

        private String HeadImg;
        private String NickName;
        private String TrueName;
        private String UserName;
        private String Sex;
        private String RegTime;
        private String IpCity;
        private String Star;

        public String getHeadImg() {
            return HeadImg;
        }

        public void setHeadImg(String headImg) {
            HeadImg = headImg;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public String getTrueName() {
            return TrueName;
        }

        public void setTrueName(String trueName) {
            TrueName = trueName;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getSex() {
            return Sex;
        }

        public void setSex(String sex) {
            Sex = sex;
        }

        /**
         * Maps the Sex string to a resource id: "1" gives R.string.gender_man, "2" gives
         * R.string.gender_woman, and anything else, including null, an empty string or "3", gives
         * R.string.gender_non. Putting the literal first in the equals call is what keeps a null
         * Sex from throwing.
         */
        public int getUserSex() {
            if ("1".equals(getSex())) {
                return R.string.gender_man;
            } else if ("2".equals(getSex())) {
                return R.string.gender_woman;
            }else {
                return R.string.gender_non;
            }
        }

        public String getRegTime() {
            return RegTime;
        }

        public void setRegTime(String regTime) {
            RegTime = regTime;
        }

        public String getIpCity() {
            return IpCity;
        }

        public void setIpCity(String ipCity) {
            IpCity = ipCity;
        }

        public String getStar() {
            return Star;
        }

        public void setStar(String star) {
            Star = star;
        }
    }

    /**
     * Borrow request fields, all strings; amount, duration and borrow_count are not parsed to
     * numbers here, so any arithmetic on them must parse them and handle bad text at the call
     * site.
     */
    public static class BorrowInfoBean {

        private String user_id;
        private String amount;
        private String duration;
        private String repay_method;
        private String request_reason;
        private String province;
        private String city;
        private String district;
        private String borrow_count;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getRepay_method() {
            return repay_method;
        }

        public void setRepay_method(String repay_method) {
            this.repay_method = repay_method;
        }

        public String getRequest_reason() {
            return request_reason;
        }

        public void setRequest_reason(String request_reason) {
            this.request_reason = request_reason;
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

        public String getBorrow_count() {
            return borrow_count;
        }

        public void setBorrow_count(String borrow_count) {
            this.borrow_count = borrow_count;
        }
    }
}
