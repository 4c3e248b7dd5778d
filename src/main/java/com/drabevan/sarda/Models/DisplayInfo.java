package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class DisplayInfo {

    public static String resolveName(String value) {
        return value;
    }
}
