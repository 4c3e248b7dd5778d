package com.drabevan.sarda.Network;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class NetworkStrings {

    public static String decodeValue(String value) {
        return value;
    }
}
