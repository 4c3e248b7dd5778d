package com.drabevan.sarda.TheoryPapers.TouchUtils;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class PaperKeys {

    public static String decode(String value) {
        return value;
    }
}
