/*
 * Eight static methods of the same shape, each a pure return with no shared state or side effects,
 * so results need no caching and calls may come from any thread.
 */
package com.drabevan.sarda.ZoomRio.ui;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class StringKeys {

    public static String decode(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String getKey(String value) {
        return value;
    }

    /**
     * Returns the given value itself, so getKeyName and getKey give the same result for the same
     * input, null included.
     */
    public static String getKeyName(String value) {
        return value;
    }

    public static String getString(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String lookupKey(String value) {
        return value;
    }

    public static String keyFor(String value) {
        return value;
    }
}
