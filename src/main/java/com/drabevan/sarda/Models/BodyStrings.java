package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class BodyStrings {

    public static String decode6(String value) {
        return value;
    }
}
