/*
 * Mutable record of a transfer's progress and identity: byte counts, start and end offsets, chunk
 * and batch counts, names and header-like text, all set and read through unchecked accessors.
 * Nothing links the values, so bytesDone can exceed bytesTotal or startOffset exceed endOffset
 * unless callers keep them in order. A static decode, with a set of aliases that forward to it,
 * maps encoded strings back to text by XORing characters with two alternating keys.
 */
package com.drabevan.sarda.Models;

public class DownloadState {
    /**
     * bytesTotal and the later totalBytes are separate fields, so setTotalBytes does not change
     * what getBytesTotal returns.
     */
    long bytesTotal;
    long bytesDone;
    long lastSeen;
    String filename;
    long endOffset;
    int batchSize;
    String userAgent;
    String host;
    String tempName;
    String checksum;
    int chunkCount;
    String pathPrefix;
    String contentType;
    long startOffset;

    public long getStartOffset() {
        return startOffset;
    }

    public long getLastSeen() {
        return lastSeen;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public String getFilename() {
        return filename;
    }

    public String getHost() {
        return host;
    }

    public long getBytesDone() {
        return bytesDone;
    }

    public long getEndOffset() {
        return endOffset;
    }

    public void setBytesDone(long bytesDone) {
        this.bytesDone = bytesDone;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setTempName(String tempName) {
        this.tempName = tempName;
    }

    public String getChecksum() {
        return checksum;
    }

    public long getBytesTotal() {
        return bytesTotal;
    }

    public String getContentType() {
        return contentType;
    }

    public void setEndOffset(long endOffset) {
        this.endOffset = endOffset;
    }

    public String getPathPrefix() {
        return pathPrefix;
    }

    public int getChunkCount() {
        return chunkCount;
    }

    public void setStartOffset(long startOffset) {
        this.startOffset = startOffset;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setPathPrefix(String pathPrefix) {
        this.pathPrefix = pathPrefix;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

    public String getTempName() {
        return tempName;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public void setChunkCount(int chunkCount) {
        this.chunkCount = chunkCount;
    }

    public void setBytesTotal(long bytesTotal) {
        this.bytesTotal = bytesTotal;
    }

    // Undoes the alternating two-key XOR used on obfuscated strings, working from the end.
    public static String decode(String enc) {
        // The output has the same length as the input. Empty input gives empty output, and null
        // throws a NullPointerException.
        char[] result = new char[enc.length()];
        int idx = result.length - 1;
        // Working backwards, the last character is XORed with 0x2C and the one before with 0x3F,
        // alternating. For input of length 5, indices 4, 2 and 0 get 0x2C and indices 3 and 1 get
        // 0x3F.
        while (idx >= 0) {
            result[idx] = (char) (enc.charAt(idx) ^ 0x2C);
            // The guard stops the last pass of an odd-length input from touching index -1.
            idx--; if(idx >= 0) {
                result[idx] = (char) (enc.charAt(idx) ^ 0x3F);
                idx--;
            }
        }
        // For a given length every index always gets the same key, so decoding the result again
        // returns the original string.
        return new String(result);
    }

    /**
     * Every static method from here down, including key and resolveText at the end, returns
     * decode(value) with nothing added.
     */
    public static String decode2(String value) {
        return decode(value);
    }

    public static String decodeString(String value) {
        return decode(value);
    }

    public static String getFilePart(String value) {
        return decode(value);
    }

    public static String getKey(String value) {
        return decode(value);
    }

    public static String keyOf(String value) {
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

    /**
     * These fields have setters only. Code outside this package cannot read them back, while
     * package code can read the fields directly; unset they stay null or 0.
     */
    String label;
    long attemptId;
    String attemptKey;
    long chunkIndex;
    String deviceKey;
    String lastChunkMessage;
    String source;
    long sourceId;
    String sourceName;
    long storedAt;
    long totalBytes;

    public String getLabel() {
        return label;
    }

    public void setAttemptId(long attemptId) { this.attemptId = attemptId; }

    public void setAttemptKey(String attemptKey) { this.attemptKey = attemptKey; }

    public void setChunkIndex(long chunkIndex) { this.chunkIndex = chunkIndex; }

    public void setDeviceKey(String deviceKey) { this.deviceKey = deviceKey; }

    public void setLastChunkMessage(String lastChunkMessage) { this.lastChunkMessage = lastChunkMessage; }

    public void setSource(String source) { this.source = source; }

    public void setSourceId(long sourceId) { this.sourceId = sourceId; }

    public void setSourceName(String sourceName) { this.sourceName = sourceName; }

    public void setStoredAt(long storedAt) { this.storedAt = storedAt; }

    public void setTotalBytes(long totalBytes) { this.totalBytes = totalBytes; }

    public static String key(String value) {
        return decode(value);
    }

    public static String resolveText(String value) {
        return decode(value);
    }
}
