package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class StringLookup {

    public static String lookupString(String value) {
        return value;
    }
}
