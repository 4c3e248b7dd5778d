package com.drabevan.sarda.TheoryPapers.PDFCreater;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class KeyLookup {

    public static String getText(String value) {
        return value;
    }
}
