package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class ActionStringModel {

    public static String decodeString(String value) {
        return value;
    }
}
