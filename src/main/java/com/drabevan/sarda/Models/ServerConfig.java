/*
 * Stores query and timing options through setters and reads back only interval and lessonId,
 * beside eleven static pass-through helpers. Setters assign directly; the one conversion is the
 * long overload of setSortOrder, which narrows into the int field.
 */
package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class ServerConfig {

    public static String decode(String value) {
        return value;
    }

    public static String decode2(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String decryptString(String value) {
        return value;
    }

    public static String getKey(String value) {
        return value;
    }

    public static String getSecureKey(String value) {
        return value;
    }

    public static String keyOf(String value) {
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

    public static String xorDecodeAlt(String value) {
        return value;
    }

    /**
     * No field has bounds: limit, offset, threads and timeout accept 0 or negative values just as
     * they are given.
     */
    long interval;
    long lessonId;
    long accountId;
    int depth;
    long examId;
    String format;
    int limit;
    int minItems;
    int offset;
    String path;
    /**
     * score is a long, so a fractional score cannot be stored here.
     */
    long score;
    int sortOrder;
    long startTime;
    int threads;
    int timeout;

    public long getInterval() {
        return interval;
    }

    public long getLessonId() {
        return lessonId;
    }

    public void setInterval(long interval) { this.interval = interval; }

    public void setLessonId(long lessonId) { this.lessonId = lessonId; }

    public void setAccountId(long accountId) { this.accountId = accountId; }

    public void setDepth(int depth) { this.depth = depth; }

    public void setExamId(long examId) { this.examId = examId; }

    public void setFormat(String format) { this.format = format; }

    public void setLimit(int limit) { this.limit = limit; }

    public void setMinItems(int minItems) { this.minItems = minItems; }

    public void setOffset(int offset) { this.offset = offset; }

    public void setPath(String path) { this.path = path; }

    public void setScore(long score) { this.score = score; }

    /**
     * An int argument binds to this overload and a long one to the next; both end in the same int
     * field.
     */
    public void setSortOrder(int sortOrder) { this.sortOrder = sortOrder; }

    /**
     * The cast keeps only the low 32 bits, so values outside the int range wrap: 2147483648L
     * becomes -2147483648 and 4294967297L becomes 1.
     */
    public void setSortOrder(long sortOrder) { this.sortOrder = (int) sortOrder; }

    public void setStartTime(long startTime) { this.startTime = startTime; }

    public void setThreads(int threads) { this.threads = threads; }

    public void setTimeout(int timeout) { this.timeout = timeout; }
}
