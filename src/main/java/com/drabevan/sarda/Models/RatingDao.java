package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class RatingDao {

    public static String decode(String value) {
        return value;
    }

    public static String decode5(String value) {
        return value;
    }

    public static String decodeAlt(String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }

    public static String getString(String value) {
        return value;
    }

    public static String getTextHtml(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String lookupAlt(String value) {
        return value;
    }

    public static String lookupLabel(String value) {
        return value;
    }
}
