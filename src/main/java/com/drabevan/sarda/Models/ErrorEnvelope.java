package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class ErrorEnvelope {

    public static String resolveKey(String value) {
        return value;
    }
}
