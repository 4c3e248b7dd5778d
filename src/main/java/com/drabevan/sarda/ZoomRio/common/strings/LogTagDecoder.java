package com.drabevan.sarda.ZoomRio.common.strings;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class LogTagDecoder {

    public static String decode(String value) {
        return value;
    }
}
