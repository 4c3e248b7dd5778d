package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class LogLabels {

    public static String lookup(String value) {
        return value;
    }
}
