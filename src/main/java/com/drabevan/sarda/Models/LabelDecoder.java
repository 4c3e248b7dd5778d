package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class LabelDecoder {

    public static String decodeLabel(String value) {
        return value;
    }
}
