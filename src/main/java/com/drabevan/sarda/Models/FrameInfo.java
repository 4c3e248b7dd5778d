/*
 * Holds eleven values in a mutable bean: an index, several text fields, a long stamp and several
 * integer measures, each with a getter and setter. It also carries a static XOR decoding routine
 * that a set of differently named static methods forward to. No method validates a value or
 * derives one field from another, so fields keep their Java defaults until set.
 */
package com.drabevan.sarda.Models;

public class FrameInfo {

    /**
     * These fields are package-private, so other classes in the same package can assign them
     * directly as well as through the setters.
     */
    int index;
    String code;
    String label;
    String source;
    long stamp;
    int size;
    int width;
    int height;
    int depth;
    int total;
    int level;

    public int getDepth() {
        return depth;
    }

    public int getLevel() {
        return level;
    }

    public int getWidth() {
        return width;
    }

    public int getTotal() {
        return total;
    }

    public void setIndex(int index) { this.index = index; }

    public void setSource(String source) { this.source = source; }

    public long getStamp() {
        return stamp;
    }

    public int getIndex() {
        return index;
    }

    public int getSize() {
        return size;
    }

    public String getCode() {
        return code;
    }

    /**
     * The parameter is named value but is stored into level, which getLevel reads back.
     */
    public void setLevel(int value) { this.level = value; }

    public void setCode(String code) { this.code = code; }

    public void setSize(int size) { this.size = size; }

    public void setDepth(int depth) { this.depth = depth; }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getSource() {
        return source;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setStamp(long stamp) { this.stamp = stamp; }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) { this.label = label; }

    public void setTotal(int total) { this.total = total; }

    // XORs the characters with two alternating keys, walking from the last character backwards.
    public static String decode(String text) {
        // The output array matches the input length and the loop writes every slot, so the result
        // is always as long as the input. A null argument throws NullPointerException here.
        int length = text.length();
        char[] chars = new char[length];
        int index = length - 1;
        while (index >= 0) {
            char current = text.charAt(index);
            int next = index - 1;
            // Indexes with the same parity as the last index use 0xd. For length 5 these are 4, 2
            // and 0, and index 0 then hits the break with no partner.
            chars[index] = (char) (current ^ 0xd);
            if (next < 0) {
                break;
            }
            index = next - 1;
            // The other parity uses 0x22. For length 5 that is indexes 3 and 1.
            chars[next] = (char) (text.charAt(next) ^ 0x22);
        }
        // The key a character gets depends on the total length, so decode(decode(s)) equals s, but
        // adding one character in front changes the key used at every existing position.
        return new String(chars);
    }

    /**
     * decode2 and every static method after it return decode(value) with no change.
     */
    public static String decode2(String value) {
        return decode(value);
    }

    public static String decodeKey(String value) {
        return decode(value);
    }

    public static String decodeString(String value) {
        return decode(value);
    }

    public static String getKey(String value) {
        return decode(value);
    }

    public static String getValue(String value) {
        return decode(value);
    }

    public static String key(String value) {
        return decode(value);
    }

    public static String keyA(String value) {
        return decode(value);
    }

    public static String lookup(String value) {
        return decode(value);
    }

    public static String lookupKey(String value) {
        return decode(value);
    }

    public static String xorDecodeAlt(String value) {
        return decode(value);
    }

    public static String resolveText(String value) {
        return decode(value);
    }
}
