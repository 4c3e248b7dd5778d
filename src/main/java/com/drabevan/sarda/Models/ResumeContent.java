package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class ResumeContent {

    public static String decode(String value) {
        return value;
    }

    public static String decode2(String value) {
        return value;
    }

    public static String decode5(String value) {
        return value;
    }

    public static String decodeAlt(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String decodeString5(String value) {
        return value;
    }

    public static String decryptString(String value) {
        return value;
    }

    public static String getLogTag(String value) {
        return value;
    }

    public static String getSeparator(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String xorDecodeAlt(String value) {
        return value;
    }
}
