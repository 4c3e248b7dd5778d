package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class UrlSplitter {

    public static String getSplitPattern(String value) {
        return value;
    }
}
