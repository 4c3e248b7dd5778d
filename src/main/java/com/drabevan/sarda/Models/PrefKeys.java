package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class PrefKeys {

    public static String decode(String value) {
        return value;
    }

    public static String decode5(String value) {
        return value;
    }

    public static String decodeText(String value) {
        return value;
    }

    public static String decryptText(String value) {
        return value;
    }

    public static String getKey(String value) {
        return value;
    }

    public static String key(String value) {
        return value;
    }

    public static String keyValue(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String lookupKey(String value) {
        return value;
    }

    public static String lookupLabel(String value) {
        return value;
    }
}
