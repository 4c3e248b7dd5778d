package com.drabevan.sarda.ZoomRio.zoom.helper;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class TagLabels {

    public static String lookup(String value) {
        return value;
    }
}
