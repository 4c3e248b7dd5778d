package com.drabevan.sarda.ZoomRio.keys;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class ResponseKeys {

    public static String decode(String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }

    public static String decryptText(String value) {
        return value;
    }

    public static String resolve(String value) {
        return value;
    }
}
