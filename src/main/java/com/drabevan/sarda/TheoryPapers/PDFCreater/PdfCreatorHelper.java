package com.drabevan.sarda.TheoryPapers.PDFCreater;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class PdfCreatorHelper {

    public static String decode(String value) {
        return value;
    }
}
