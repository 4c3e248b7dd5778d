package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class ApiErrorFields {

    public static String decode(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String decodeString4(String value) {
        return value;
    }

    public static String decryptString(String value) {
        return value;
    }

    public static String lookupKey(String value) {
        return value;
    }

    public static String resolveLabel(String value) {
        return value;
    }
}
