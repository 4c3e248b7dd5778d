package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class TextDecoder {

    public static String decode(String value) {
        return value;
    }

    public static String decodeText(String value) {
        return value;
    }

    public static String getText(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String lookupString(String value) {
        return value;
    }
}
