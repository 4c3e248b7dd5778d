/*
 * Stores a message with its sent and received times, retry count, sequence number and checksum in
 * a mutable bean, and provides a static XOR decoding routine with forwarding wrappers. Values are
 * only stored and returned, and no member compares one field with another.
 */
package com.drabevan.sarda.Models;

public class MessageEnvelope {

    /**
     * These fields are package-private, so same-package classes can assign them directly as well
     * as through the setters.
     */
    String message;
    long sentAt;
    long receivedAt;
    int retries;
    int sequence;
    int checksum;

    public void setSequence(int sequence) { this.sequence = sequence; }

    public void setRetries(int retries) { this.retries = retries; }

    public void setReceivedAt(long receivedAt) { this.receivedAt = receivedAt; }

    public int getChecksum() {
        return checksum;
    }

    public void setSentAt(long sentAt) { this.sentAt = sentAt; }

    public void setMessage(String message) { this.message = message; }

    public void setChecksum(int checksum) { this.checksum = checksum; }

    public long getSentAt() {
        return sentAt;
    }

    public int getRetries() {
        return retries;
    }

    public String getMessage() {
        return message;
    }

    public long getReceivedAt() {
        return receivedAt;
    }

    public int getSequence() {
        return sequence;
    }

    // XORs the characters with two alternating keys, walking from the last character backwards.
    public static String decode(String text) {
        // The result always matches the input length. A null argument throws NullPointerException
        // here.
        int length = text.length();
        char[] chars = new char[length];
        int index = length - 1;
        while (index >= 0) {
            char current = text.charAt(index);
            int next = index - 1;
            // For length 4, indexes 3 and 1 use 0x72 and indexes 2 and 0 use 0x1b. Odd lengths end
            // at the break below once index 0 has no partner.
            chars[index] = (char) (current ^ 0x72);
            if (next < 0) {
                break;
            }
            index = next - 1;
            chars[next] = (char) (text.charAt(next) ^ 0x1b);
        }
        // Applying decode twice returns the original string.
        return new String(chars);
    }

    /**
     * category, decode2, decodeText, resolveKey and tagOf all return decode(value) unchanged.
     */
    public static String category(String value) {
        return decode(value);
    }

    public static String decode2(String value) {
        return decode(value);
    }

    public static String decodeText(String value) {
        return decode(value);
    }

    public static String resolveKey(String value) {
        return decode(value);
    }

    public static String tagOf(String value) {
        return decode(value);
    }
}
