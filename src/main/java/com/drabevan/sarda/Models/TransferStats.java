/*
 * Ten static methods, and each returns its argument unchanged, so a call can be replaced by its
 * argument without changing behaviour; a null argument comes back as null, with no exception.
 */
package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class TransferStats {

    /**
     * Like the nine methods below, this does not depend on instance state and can be called from
     * any thread.
     */
    public static String decode(String value) {
        return value;
    }

    public static String decode2(String value) {
        return value;
    }

    public static String decodeKey(String value) {
        return value;
    }

    public static String decodeText(String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }

    public static String getKey(String value) {
        return value;
    }

    public static String key(String value) {
        return value;
    }

    public static String resolveAlt(String value) {
        return value;
    }

    public static String resolveKey(String value) {
        return value;
    }

    public static String userAgent(String value) {
        return value;
    }
}
