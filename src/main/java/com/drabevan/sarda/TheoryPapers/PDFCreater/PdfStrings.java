package com.drabevan.sarda.TheoryPapers.PDFCreater;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class PdfStrings {

    public static String decryptString(String value) {
        return value;
    }
}
