package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class UrlDelimiter {

    public static String getDelimiter(String value) {
        return value;
    }
}
