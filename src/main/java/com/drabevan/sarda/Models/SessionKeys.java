package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class SessionKeys {

    public static String sessionKey(String value) {
        return value;
    }
}
