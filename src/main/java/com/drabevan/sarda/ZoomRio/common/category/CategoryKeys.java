package com.drabevan.sarda.ZoomRio.common.category;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class CategoryKeys {

    public static String getKeyName(String value) {
        return value;
    }
}
