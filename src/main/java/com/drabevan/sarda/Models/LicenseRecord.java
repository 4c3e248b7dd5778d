package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class LicenseRecord {

    public static String decryptString(String value) {
        return value;
    }
}
