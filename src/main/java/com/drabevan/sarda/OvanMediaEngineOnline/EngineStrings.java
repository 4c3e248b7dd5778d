package com.drabevan.sarda.OvanMediaEngineOnline;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class EngineStrings {

    public static String decode(String value) {
        return value;
    }
}
