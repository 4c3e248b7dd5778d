package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class LabelStrings {

    public static String keyName(String value) {
        return value;
    }
}
