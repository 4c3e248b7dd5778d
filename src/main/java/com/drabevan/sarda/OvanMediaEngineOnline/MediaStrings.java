package com.drabevan.sarda.OvanMediaEngineOnline;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class MediaStrings {

    public static String decryptString(String value) {
        return value;
    }
}
