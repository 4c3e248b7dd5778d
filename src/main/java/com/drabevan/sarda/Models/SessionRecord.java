package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class SessionRecord {

    public static String decode(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String decodeValue(String value) {
        return value;
    }

    public static String decryptString(String value) {
        return value;
    }

    public static String getErrorKey(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String unscramble(String value) {
        return value;
    }

    public static String decryptText(String value) {
        return value;
    }
}
