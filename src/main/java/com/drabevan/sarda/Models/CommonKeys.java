package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class CommonKeys {

    public static String lookupKey(String value) {
        return value;
    }
}
