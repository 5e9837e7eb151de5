/*
 * Holds the detail fields of one car record, all as strings, each with a getter and setter that
 * store and return the value unchanged. Nothing is parsed, validated or combined here, so dates,
 * amounts and mileage arrive and leave as text.
 */
package com.welrazo.shiye.net.responses.voiture;

public class VoitureDetailObj {
    private String brand;
    private String model;
    /**
     * The prefix and the rest of the number are stored separately; a caller that shows the full
     * number must join them itself.
     */
    private String number_prefix;
    private String number;
    /**
     * Year, month and day are three independent strings; no calendar check ties them together, so
     * an impossible date is kept as given.
     */
    private String year;
    private String month;
    private String day;
    /**
     * Mileage, price and both payment amounts are strings, so a caller needing numbers must parse
     * them and handle empty or null values.
     */
    private String mile;
    private String price;
    private String buytype;
    private String firstpay;
    private String monthpay;
    private String carTypeName;
    private String positive;
    private String negative;
    private String cardID;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * The accessor names keep the underscore of the field, unlike the camel-case accessors
     * elsewhere in this class.
     */
    public String getNumber_prefix() {
        return number_prefix;
    }

    public void setNumber_prefix(String number_prefix) {
        this.number_prefix = number_prefix;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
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

    public String getMile() {
        return mile;
    }

    public void setMile(String mile) {
        this.mile = mile;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBuytype() {
        return buytype;
    }

    public void setBuytype(String buytype) {
        this.buytype = buytype;
    }

    public String getFirstpay() {
        return firstpay;
    }

    public void setFirstpay(String firstpay) {
        this.firstpay = firstpay;
    }

    public String getMonthpay() {
        return monthpay;
    }

    public void setMonthpay(String monthpay) {
        this.monthpay = monthpay;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public String getPositive() {
        return positive;
    }

    public void setPositive(String positive) {
        this.positive = positive;
    }

    public String getNegative() {
        return negative;
    }

    public void setNegative(String negative) {
        this.negative = negative;
    }

    public String getCardID() {
        return cardID;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }
}
