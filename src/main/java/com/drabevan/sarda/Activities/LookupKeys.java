package com.drabevan.sarda.Activities;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class LookupKeys {

    public static String decode(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }
}
