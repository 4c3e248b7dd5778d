package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class ModelStrings {

    public static String decode(String value) {
        return value;
    }

    public static String decode5(String value) {
        return value;
    }

    public static String decodeText(String value) {
        return value;
    }

    public static String getAltKey(String value) {
        return value;
    }
}
