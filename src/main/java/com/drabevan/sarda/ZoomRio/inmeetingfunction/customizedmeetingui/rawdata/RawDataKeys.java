/*
 * Sixteen static methods, each returning the very reference it is given, so any one can stand in
 * for another without changing a result.
 */
package com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class RawDataKeys {

    /**
     * Null input yields null and an empty string yields the same empty string; nothing is trimmed,
     * copied or checked.
     */
    public static String decode(String value) {
        return value;
    }

    public static String decodeKey(String value) {
        return value;
    }

    /**
     * No key is applied: the return value is the same String reference, so an identity comparison
     * with the argument holds.
     */
    public static String decryptKey(String value) {
        return value;
    }

    /**
     * Returns the argument itself rather than any fixed separator, so whatever string is passed in
     * is the one the caller gets back.
     */
    public static String delimiter(String value) {
        return value;
    }

    public static String getKey(String value) {
        return value;
    }

    public static String getLabelB(String value) {
        return value;
    }

    public static String key(String value) {
        return value;
    }

    public static String keyOf(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String lookupKey(String value) {
        return value;
    }

    public static String lookupName(String value) {
        return value;
    }

    public static String lookupRawKey(String value) {
        return value;
    }

    public static String lookupString(String value) {
        return value;
    }

    public static String resolve(String value) {
        return value;
    }

    public static String resolveKey(String value) {
        return value;
    }

    public static String tagFor(String value) {
        return value;
    }
}
