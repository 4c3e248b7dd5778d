package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class PublishingRecord {

    public static String decode(String value) {
        return value;
    }

    public static String decodeAlt(String value) {
        return value;
    }

    public static String decodeKey(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String getString(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String lookupAlt2(String value) {
        return value;
    }
}
