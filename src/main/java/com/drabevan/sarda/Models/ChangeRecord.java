package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class ChangeRecord {

    public static String decode(String value) {
        return value;
    }

    public static String decodeAlt(String value) {
        return value;
    }

    public static String decodeLabel(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String key(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String lookupAlt3(String value) {
        return value;
    }

    public static String lookupKey(String value) {
        return value;
    }

    public static String prefKey(String value) {
        return value;
    }
}
