/*
 * Combines seven static pass-through String methods with a mutable item record. The first nine
 * fields have both getters and setters, and the rest have only setters. Two setters convert their
 * argument before storing it rather than assigning it directly.
 */
package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class ProductItem {

    public static String decode(String value) {
        return value;
    }

    public static String decodeAlt(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String key(String value) {
        return value;
    }

    public static String lookupAlt(String value) {
        return value;
    }

    public static String lookupKey(String value) {
        return value;
    }

    public static String textFor(String value) {
        return value;
    }

    /**
     * Fields from bonus to vendor can be read through getters. All start at 0 or null, since no
     * constructor is declared.
     */
    int bonus;
    int ceiling;
    String label;
    long price;
    int rating;
    int reorder;
    int tax;
    String unit;
    String vendor;
    /**
     * From attemptNumber on, fields can only be written within this class; no getter reads them.
     */
    int attemptNumber;
    int category;
    int discount;
    int flag;
    int level;
    String model;
    int quantity;
    int questionNumber;
    int slot;
    int state;
    long testId;
    long userId;
    String value;
    long weight;
    String code;

    /**
     * Returns the stored value directly with no fallback, so an unset bonus reads as 0.
     */
    public int getBonus() {
        return bonus;
    }

    public int getCeiling() {
        return ceiling;
    }

    public String getLabel() {
        return label;
    }

    public long getPrice() {
        return price;
    }

    public int getRating() {
        return rating;
    }

    public int getReorder() {
        return reorder;
    }

    public int getTax() {
        return tax;
    }

    public String getUnit() {
        return unit;
    }

    public String getVendor() {
        return vendor;
    }

    public void setBonus(int bonus) { this.bonus = bonus; }

    public void setCeiling(int ceiling) { this.ceiling = ceiling; }

    public void setLabel(String label) { this.label = label; }

    public void setPrice(long price) { this.price = price; }

    public void setRating(int rating) { this.rating = rating; }

    /**
     * An int argument selects this overload over the long one, so the value is stored without any
     * narrowing.
     */
    public void setReorder(int reorder) { this.reorder = reorder; }

    /**
     * Narrows the long to int by keeping its low 32 bits. For example, 4294967297L (2^32 + 1) is
     * stored as 1, and 2147483648L becomes -2147483648.
     */
    public void setReorder(long reorder) { this.reorder = (int) reorder; }

    public void setTax(int tax) { this.tax = tax; }

    public void setUnit(String unit) { this.unit = unit; }

    public void setVendor(String vendor) { this.vendor = vendor; }

    public void setAttemptNumber(int attemptNumber) { this.attemptNumber = attemptNumber; }

    public void setCategory(int category) { this.category = category; }

    public void setDiscount(int discount) { this.discount = discount; }

    public void setFlag(int flag) { this.flag = flag; }

    public void setLevel(int level) { this.level = level; }

    public void setModel(String model) { this.model = model; }

    public void setQuantity(int quantity) { this.quantity = quantity; }

    public void setQuestionNumber(int questionNumber) { this.questionNumber = questionNumber; }

    public void setSlot(int slot) { this.slot = slot; }

    public void setState(int state) { this.state = state; }

    public void setTestId(long testId) { this.testId = testId; }

    public void setUserId(long userId) { this.userId = userId; }

    public void setValue(String value) { this.value = value; }

    public void setWeight(long weight) { this.weight = weight; }

    /**
     * Converts the number to its decimal text, so setCode(42) stores "42" and setCode(-7) stores
     * "-7". There is no getter for code here.
     */
    public void setCode(int code) { this.code = String.valueOf(code); }
}
