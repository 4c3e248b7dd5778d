/*
 * Ten static pass-through methods with no fields, so calls share no state and may be made in any
 * order.
 */
package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class DisplayServiceStrings {

    /**
     * Every method returns the exact reference it is given, so null in means null out and the text
     * is never altered.
     */
    public static String decode(String value) {
        return value;
    }

    public static String decode2(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String getKey(String value) {
        return value;
    }

    public static String getValue(String value) {
        return value;
    }

    public static String key(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String lookupLabel(String value) {
        return value;
    }

    public static String stringFor(String value) {
        return value;
    }

    public static String xorDecodeAlt(String value) {
        return value;
    }
}
