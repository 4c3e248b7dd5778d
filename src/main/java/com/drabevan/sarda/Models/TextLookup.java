package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class TextLookup {

    public static String lookupText(String value) {
        return value;
    }
}
