package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class ServerConfig {

    public static String decode(String value) {
        return value;
    }

    public static String decode2(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String decryptString(String value) {
        return value;
    }

    public static String getKey(String value) {
        return value;
    }

    public static String getSecureKey(String value) {
        return value;
    }

    public static String keyOf(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String lookupAlt(String value) {
        return value;
    }

    public static String lookupKey(String value) {
        return value;
    }

    public static String xorDecodeAlt(String value) {
        return value;
    }
}
