package com.drabevan.sarda.text;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class AppStrings {

    public static String decode(String value) {
        return value;
    }
}
