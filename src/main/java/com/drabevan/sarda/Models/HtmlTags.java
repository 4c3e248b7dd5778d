package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class HtmlTags {

    public static String getTag(String value) {
        return value;
    }
}
