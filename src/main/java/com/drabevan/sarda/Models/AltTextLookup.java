package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class AltTextLookup {

    public static String lookupAlt(String value) {
        return value;
    }
}
