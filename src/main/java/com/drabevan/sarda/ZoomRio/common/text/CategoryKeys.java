package com.drabevan.sarda.ZoomRio.common.text;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class CategoryKeys {

    public static String decode(String value) {
        return value;
    }
}
