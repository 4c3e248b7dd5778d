package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class StringDecoder {

    public static String decode(String value) {
        return value;
    }

    public static String decryptString(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }
}
