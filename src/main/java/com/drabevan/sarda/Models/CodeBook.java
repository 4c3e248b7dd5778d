package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class CodeBook {

    public static String decode(String value) {
        return value;
    }
}
