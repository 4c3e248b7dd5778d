/*
 * Stores host, port, endpoint, status code, delay and timeout in a mutable bean with a getter and
 * setter for each, and offers a static XOR decoding routine that every other static method here
 * forwards to. No setter checks its value, so any field that was never set keeps its Java default.
 */
package com.drabevan.sarda.Models;

public class ConnectionConfig {

    /**
     * These fields are package-private, so other classes in com.drabevan.sarda.Models can assign
     * them directly without going through the setters.
     */
    String host;
    int port;
    String endpoint;
    int statusCode;
    int delay;
    long timeout;


    public String getHost() {
        return host;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getPort() {
        return port;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public int getDelay() {
        return delay;
    }

    public void setStatusCode(int sc) { this.statusCode = sc; }

    public void setPort(int port) { this.port = port; }

    public void setEndpoint(String endpoint) { this.endpoint = endpoint; }

    public void setDelay(int delay) { this.delay = delay; }

    public long getTimeout() {
        return timeout;
    }

    public void setHost(String host) { this.host = host; }

    public void setTimeout(long timeout) { this.timeout = timeout; }

    // XORs the characters with two alternating keys, walking from the last character backwards.
    public static String decode(String text) {
        // The result always has the same length as the input. A null argument throws
        // NullPointerException on this call.
        int length = text.length();
        char[] chars = new char[length];
        int index = length - 1;
        while (index >= 0) {
            char current = text.charAt(index);
            int next = index - 1;
            // Indexes with the same parity as the last index use 0x3a and the rest use 9. For
            // length 4, indexes 3 and 1 get 0x3a and indexes 2 and 0 get 9.
            chars[index] = (char) (current ^ 0x3a);
            // Only odd lengths reach this, after index 0 has been written and no partner is left.
            if (next < 0) {
                break;
            }
            index = next - 1;
            chars[next] = (char) (text.charAt(next) ^ 9);
        }
        // XOR with the same key layout undoes itself, so running decode twice gives back the
        // input.
        return new String(chars);
    }

    /**
     * This method and each later static method return decode(value) unchanged.
     */
    public static String decodeKey(String value) {
        return decode(value);
    }

    public static String decodeString(String value) {
        return decode(value);
    }

    public static String decryptString(String value) {
        return decode(value);
    }

    public static String decryptText(String value) {
        return decode(value);
    }

    public static String getKey(String value) {
        return decode(value);
    }

    public static String getString(String value) {
        return decode(value);
    }

    public static String getText(String value) {
        return decode(value);
    }

    public static String unscramble(String value) {
        return decode(value);
    }

    public static String configKey(String value) {
        return decode(value);
    }

    public static String label(String value) {
        return decode(value);
    }

    public static String lookupText(String value) {
        return decode(value);
    }
}
