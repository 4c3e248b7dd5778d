/*
 * Holds a set of settings in a mutable bean and offers one static character transform over
 * strings. The public String fields are read and written directly. The package-private fields go
 * through getters and setters that do no checking, so each value keeps its Java default (0 or
 * null) until it is set. decodeText XORs every character with one of two constants, chosen by the
 * character's distance from the end of the string. Each of the other static methods just returns
 * decodeText's result for its argument.
 */
package com.drabevan.sarda.Models;

public class ConfigModel {
    /**
     * Public String fields like this one have no accessor, so callers assign and read them
     * directly, and no code runs when they change.
     */
    public String locale;
    long cacheTtl;
    int capacity;
    int retryLimit;
    String environment;
    long maxAge;
    public String token;
    long lastFetch;
    int flags;
    int total;
    public String nickname;
    String label;
    int groupCount;
    int count;
    public String region;
    int size;
    int depth;
    int sequence;
    int version;
    public String baseUrl;
    public String tagline;
    int maxItems;
    public String endpoint;

    public String getLabel() {
        return label;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public String getEnvironment() {
        return environment;
    }

    public int getRetryLimit() {
        return retryLimit;
    }

    public int getTotal() {
        return total;
    }

    public void setCacheTtl(long cacheTtl) {
        this.cacheTtl = cacheTtl;
    }

    public void setRetryLimit(int retryLimit) {
        this.retryLimit = retryLimit;
    }

    public void setMaxAge(long maxAge) {
        this.maxAge = maxAge;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public int getCount() {
        return count;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public int getVersion() {
        return version;
    }

    public int getSize() {
        return size;
    }

    public void setLastFetch(long lastFetch) {
        this.lastFetch = lastFetch;
    }

    public long getCacheTtl() {
        return cacheTtl;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getMaxItems() {
        return maxItems;
    }

    public long getMaxAge() {
        return maxAge;
    }

    public void setMaxItems(int maxItems) {
        this.maxItems = maxItems;
    }

    public long getLastFetch() {
        return lastFetch;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public int getDepth() {
        return depth;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getFlags() {
        return flags;
    }

    public int getSequence() {
        return sequence;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCount(int count) {
        this.count = count;
    }

    // Undoes the pairwise XOR applied to encoded strings, working from the end
    public static String decodeText(String s) {
        // A null argument fails right here with a NullPointerException from length(). The result
        // always has the same length as the input.
        int length = s.length();
        char[] result = new char[length];
        // Stepping i down by two from the last index pairs the characters from the end, so the
        // constant a character gets depends on its distance from the end, not on its index. For
        // length 4, indices 3 and 1 use 40 and indices 2 and 0 use 37. For length 3, indices 2 and
        // 0 use 40 and index 1 uses 37.
        for ( int i = length - 1; i >= 0; i -= 2 ) {
            // Both constants are below 64, so the XOR flips only the low six bits and any char
            // below 128 stays below 128. XOR with the same constant at the same position cancels,
            // so decodeText(decodeText(s)) equals s.
            result[i] = (char) (s.charAt(i) ^ 40);
            // This guard matters only for odd lengths, where the last pass has i = 0 and no
            // character to its left.
            if ( i - 1 >= 0 ) {
                result[i - 1] = (char) (s.charAt(i - 1) ^ 37);
            }
        }
        return new String(result);
    }

    /**
     * This is one of nine pass-through names, and each returns exactly decodeText(value),
     * including the NullPointerException on null.
     */
    public static String decode(String value) {
        return decodeText(value);
    }

    public static String decodeKey(String value) {
        return decodeText(value);
    }

    public static String decodeString(String value) {
        return decodeText(value);
    }

    public static String getKey(String value) {
        return decodeText(value);
    }

    public static String getText(String value) {
        return decodeText(value);
    }

    public static String key(String value) {
        return decodeText(value);
    }

    public static String lookup(String value) {
        return decodeText(value);
    }

    public static String lookupLabel(String value) {
        return decodeText(value);
    }

    public static String settingFor(String value) {
        return decodeText(value);
    }
}
