/*
 * Mutable holder for fifteen text, int and long values, each with a plain getter and setter that
 * store whatever is passed, including null or negative numbers, without checks. A separate group
 * of static methods turns an encoded string back into text. Every alias at the end of the class
 * forwards to decode. None of the static methods touches instance fields, so they can be called
 * without an object.
 */
package com.drabevan.sarda.Models;

public class ApiClientSettings {
    /**
     * Fields are package-private, so code in this package can read or write them without the
     * accessors; until set they hold null, 0 or 0L.
     */
    String endpoint;
    int maxItems;
    String username;
    long createdAt;
    int offset;
    String requestId;
    String email;
    int attemptCount;
    String errorMessage;
    int retryLimit;
    String apiKey;
    int priority;
    String nickname;
    String locale;
    int pageSize;

    public long getCreatedAt() {
        return createdAt;
    }

    public String getNickname() {
        return nickname;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setMaxItems(int maxItems) {
        this.maxItems = maxItems;
    }

    public String getEmail() {
        return email;
    }

    public String getUsername() {
        return username;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getOffset() {
        return offset;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getRetryLimit() {
        return retryLimit;
    }

    public int getMaxItems() {
        return maxItems;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getAttemptCount() {
        return attemptCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setAttemptCount(int attemptCount) {
        this.attemptCount = attemptCount;
    }

    public String getLocale() {
        return locale;
    }

    public int getPriority() {
        return priority;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setRetryLimit(int retryLimit) {
        this.retryLimit = retryLimit;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    // Undoes the alternating two-key XOR used on obfuscated strings, working from the end.
    public static String decode(String enc) {
        // The output has the same length as the input. An empty string gives an empty string, and
        // null fails with a NullPointerException at length().
        char[] result = new char[enc.length()];
        int idx = result.length - 1;
        // Walks backwards two characters per pass: the last character is XORed with 0x18 and the
        // one before with 0x56, alternating. For a 3-character input, indices 2 and 0 use 0x18 and
        // index 1 uses 0x56. For 4 characters, index 0 uses 0x56, so the key on the first
        // character depends on whether the length is odd or even.
        while (idx >= 0) {
            result[idx] = (char) (enc.charAt(idx) ^ 0x18);
            // The inner check stops an odd-length input from reading index -1 after index 0 has
            // been handled.
            idx--; if(idx >= 0) {
                result[idx] = (char) (enc.charAt(idx) ^ 0x56);
                idx--;
            }
        }
        // XOR with a fixed key is its own inverse, and each index's key depends only on the
        // length, so running decode on its own output restores the input.
        return new String(result);
    }

    /**
     * decode2 and every static method after it return decode(value) unchanged, so a change to
     * decode changes them all.
     */
    public static String decode2(String value) {
        return decode(value);
    }

    public static String decodeAlt(String value) {
        return decode(value);
    }

    public static String decodeString(String value) {
        return decode(value);
    }

    public static String decodeText(String value) {
        return decode(value);
    }

    public static String decodeValue(String value) {
        return decode(value);
    }

    public static String getStringValue(String value) {
        return decode(value);
    }

    public static String key(String value) {
        return decode(value);
    }

    public static String lookup(String value) {
        return decode(value);
    }

    public static String lookupAlt(String value) {
        return decode(value);
    }

    public static String decryptText(String value) {
        return decode(value);
    }

    public static String resolveText(String value) {
        return decode(value);
    }

    public static String textFor(String value) {
        return decode(value);
    }
}
