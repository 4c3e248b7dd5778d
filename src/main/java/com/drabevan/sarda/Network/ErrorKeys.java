package com.drabevan.sarda.Network;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class ErrorKeys {

    public static String errorObjectKey(String value) {
        return value;
    }
}
