package com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.strings;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class SnippetParser {

    public static String resolve(String value) {
        return value;
    }
}
