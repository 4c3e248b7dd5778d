package com.drabevan.sarda;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class AppMessages {

    public static String getErrorMessage(String value) {
        return value;
    }
}
