package com.drabevan.sarda.TheoryPapers.Utils;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class PrefKey {

    public static String getText(String value) {
        return value;
    }
}
