package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class Attempt {

    public static String decode(String value) {
        return value;
    }

    public static String decode2(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String decodeString5(String value) {
        return value;
    }

    public static String decodeText(String value) {
        return value;
    }

    public static String getFolderPath(String value) {
        return value;
    }

    public static String getText(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String lookupAlt(String value) {
        return value;
    }

    public static String lookupKey(String value) {
        return value;
    }
}
