/*
 * Nine static methods, each returning its argument as given, so lookupLabel("x") yields "x" and
 * null yields null. WebActivity builds its preference keys, log body keys and URL pieces through
 * lookupLabel.
 */
package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class AddressRecord {

    public static String decode(String value) {
        return value;
    }

    public static String decode2(String value) {
        return value;
    }

    public static String decodeAlt(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String getSeparator(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String lookupLabel(String value) {
        return value;
    }

    public static String resolveAlt(String value) {
        return value;
    }

    public static String stringKey(String value) {
        return value;
    }
}
