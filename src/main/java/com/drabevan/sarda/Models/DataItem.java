package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class DataItem {

    public static String getKey(String value) {
        return value;
    }
}
