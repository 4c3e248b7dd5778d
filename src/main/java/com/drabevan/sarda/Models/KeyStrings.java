package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class KeyStrings {

    public static String decode(String value) {
        return value;
    }

    public static String keyName(String value) {
        return value;
    }
}
