/*
 * Groups nine static pass-through String methods with four package-private fields that are written
 * through setters and never read back inside this class.
 */
package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class PreferenceKeys {

    public static String decode(String value) {
        return value;
    }

    public static String decodeKey(String value) {
        return value;
    }

    public static String decryptText(String value) {
        return value;
    }

    public static String getKey(String value) {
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

    public static String decodeString(String value) {
        return value;
    }

    public static String keyFor(String value) {
        return value;
    }

    /**
     * A new instance holds 0 for the numeric ids and null for the strings. date and recordedAt are
     * kept as raw text, not parsed.
     */
    long accountKey;
    String date;
    String recordedAt;
    long userId;

    /**
     * Stores the value as given, with no check that it is positive or nonzero.
     */
    public void setAccountKey(long accountKey) { this.accountKey = accountKey; }

    public void setDate(String date) { this.date = date; }

    public void setRecordedAt(String recordedAt) { this.recordedAt = recordedAt; }

    public void setUserId(long userId) { this.userId = userId; }
}
