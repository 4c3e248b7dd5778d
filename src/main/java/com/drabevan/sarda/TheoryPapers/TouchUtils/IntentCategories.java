package com.drabevan.sarda.TheoryPapers.TouchUtils;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class IntentCategories {

    public static String decode(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String keyB(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }
}
