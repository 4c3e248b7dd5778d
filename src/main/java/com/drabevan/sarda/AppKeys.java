package com.drabevan.sarda;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class AppKeys {

    public static String decode(String value) {
        return value;
    }
}
