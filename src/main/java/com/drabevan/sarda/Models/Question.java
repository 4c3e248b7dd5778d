package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class Question {

    public static String decode(String value) {
        return value;
    }

    public static String decodeKey(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String decodeText(String value) {
        return value;
    }

    public static String key(String value) {
        return value;
    }

    public static String keyOf(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String resolveKey(String value) {
        return value;
    }

    public static String resolveText(String value) {
        return value;
    }
}
