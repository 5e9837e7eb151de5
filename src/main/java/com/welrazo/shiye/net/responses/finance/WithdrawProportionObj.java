/*
 * Plain holder for one card's details plus a withdraw proportion, with a getter and setter for
 * each field and no logic. It is neither a BaseItem nor Parcelable and keeps Object's identity
 * equality, so two instances with the same CardID are not equal.
 */
package com.welrazo.shiye.net.responses.finance;

public class WithdrawProportionObj {

    /**
     * All card fields are strings, including CardID and CardNo, so no numeric parsing or
     * validation happens here.
     */
    private String CardID;
    private String CardName;
    private String CardIcon;
    private String CardBackground;
    private String CardUrl;
    private String Number;
    /**
     * An int rather than a boolean. The code gives its values no meaning, and it is 0 until set.
     */
    private int isDefault;
    private String CardNo;
    private String CardType;
    /**
     * Stored as a double, so it defaults to 0.0 and may carry binary rounding of decimal
     * fractions.
     */
    private double withdrawProportion;
    public String getCardID() {
        return CardID;
    }

    public void setCardID(String CardID) {
        this.CardID = CardID;
    }

    public String getCardName() {
        return CardName;
    }

    public void setCardName(String CardName) {
        this.CardName = CardName;
    }

    public String getCardIcon() {
        return CardIcon;
    }

    public void setCardIcon(String CardIcon) {
        this.CardIcon = CardIcon;
    }

    public String getCardBackground() {
        return CardBackground;
    }

    public void setCardBackground(String CardBackground) {
        this.CardBackground = CardBackground;
    }

    public String getCardUrl() {
        return CardUrl;
    }

    public void setCardUrl(String CardUrl) {
        this.CardUrl = CardUrl;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String Number) {
        this.Number = Number;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getCardNo() {
        return CardNo;
    }

    public void setCardNo(String CardNo) {
        this.CardNo = CardNo;
    }

    public String getCardType() {
        return CardType;
    }

    public void setCardType(String CardType) {
        this.CardType = CardType;
    }

    public double getWithdrawProportion() {
        return withdrawProportion;
    }

    public void setWithdrawProportion(double withdrawProportion) {
        this.withdrawProportion = withdrawProportion;
    }

}
