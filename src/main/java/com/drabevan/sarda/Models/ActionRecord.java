package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class ActionRecord {

    public static String decode(String value) {
        return value;
    }

    public static String decodeAlt(String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }

    public static String getKey(String value) {
        return value;
    }

    public static String keyFor(String value) {
        return value;
    }

    public static String keyName(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String resolveText(String value) {
        return value;
    }
}
