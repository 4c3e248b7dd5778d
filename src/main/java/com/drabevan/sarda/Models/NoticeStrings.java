package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class NoticeStrings {

    public static String decode5(String value) {
        return value;
    }
}
