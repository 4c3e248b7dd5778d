/*
 * Bundles a count, three string lists, an enabled flag and a mode, all set at construction and
 * replaceable through setters. It also carries a static XOR decoding routine with forwarding
 * wrappers. The constructor takes names before tags, unlike the field order, and stores the
 * caller's list objects as given.
 */
package com.drabevan.sarda.Models;

import java.util.List;

public class ItemGroup {

    /**
     * count is stored on its own and is never recomputed from items, so the two can disagree.
     */
    private int count;
    private List<String> items;
    private List<String> tags;
    private List<String> names;
    private boolean enabled;
    private int mode;


    /**
     * The parameters are positional, with names third and tags fourth, so swapping them at a call
     * site stores each list in the other field without error. The lists are kept by reference, so
     * later changes to a passed list show through the getters. A null list is stored as null.
     */
    public ItemGroup(int count, List<String> items, List<String> names, List<String> tags, boolean enabled, int mode) {
        this.count = count;
        this.items = items;
        this.tags = tags;
        this.names = names;
        this.enabled = enabled;
        this.mode = mode;
    }

    public int getCount() {
        return count;
    }

    public void setNames(List<String> names) { this.names = names; }

    public void setMode(int mode) { this.mode = mode; }

    public void setTags(List<String> tags) { this.tags = tags; }

    public int getMode() {
        return mode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public List<String> getNames() {
        return names;
    }

    public List<String> getItems() {
        return items;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setItems(List<String> items) { this.items = items; }

    public void setCount(int count) { this.count = count; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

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
            // Indexes with the same parity as the last index use 0x6b. For length 3 these are
            // indexes 2 and 0, and index 0 then breaks out with no partner.
            chars[index] = (char) (current ^ 0x6b);
            if (next < 0) {
                break;
            }
            index = next - 1;
            // The other parity uses 0x3f. For length 3 that is index 1 only.
            chars[next] = (char) (text.charAt(next) ^ 0x3f);
        }
        // XOR with the same length-based key layout undoes itself, so decode(decode(s)) equals s.
        return new String(chars);
    }

    /**
     * This method and every later static method return decode(value) unchanged.
     */
    public static String decodeKey(String value) {
        return decode(value);
    }

    public static String decodeString(String value) {
        return decode(value);
    }

    public static String decrypt(String value) {
        return decode(value);
    }

    public static String lookupKey(String value) {
        return decode(value);
    }

    public static String text(String value) {
        return decode(value);
    }

    public static String xorDecode(String value) {
        return decode(value);
    }

    public static String getKey(String value) {
        return decode(value);
    }

    public static String itemKey(String value) {
        return decode(value);
    }

    public static String keyFor(String value) {
        return decode(value);
    }

    public static String lookup(String value) {
        return decode(value);
    }

    public static String prefKey(String value) {
        return decode(value);
    }
}
