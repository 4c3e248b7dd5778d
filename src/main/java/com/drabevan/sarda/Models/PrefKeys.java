/*
 * Combines nine static String methods that return their input untouched with a mutable record of
 * package-private fields. The first nine fields have getters but no setters here. The remaining
 * fields have setters but no getters. So each value crosses the class boundary in one direction
 * only, unless same-package code reads or writes the field directly. No constructor is declared,
 * so fields start at Java defaults: 0 for numbers and null for strings.
 */
package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class PrefKeys {

    /**
     * Returns the same reference it was given, so a null input yields null and no new String is
     * made.
     */
    public static String decode(String value) {
        return value;
    }

    public static String decode5(String value) {
        return value;
    }

    public static String decodeText(String value) {
        return value;
    }

    public static String decryptText(String value) {
        return value;
    }

    public static String getKey(String value) {
        return value;
    }

    public static String key(String value) {
        return value;
    }

    public static String keyValue(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String lookupKey(String value) {
        return value;
    }

    public static String lookupLabel(String value) {
        return value;
    }

    /**
     * These fields are package-private, so any class in com.drabevan.sarda.Models can assign them
     * directly. Nothing in this class validates or converts them.
     */
    long answerId;
    long attemptId;
    String evaluationStatus;
    String marksObtained;
    String maxMarks;
    long paperId;
    String remarks;
    String submittedOn;
    String validity;
    String category;
    int count;
    long createdAt;
    long deadline;
    long expiry;
    int flagBits;
    int flags;
    String hint;
    long id;
    long lastSync;
    int level;
    int mode;
    String name;
    String note;
    String path;
    int prefId;
    int priority;
    int rank;
    String remoteName;
    int sortOrder;
    String source;
    long stamp;
    int status;
    long studentId;
    long total;
    String unit;
    long updatedAt;
    String value;
    int version;

    /**
     * There is no matching setter in this class, so the result stays 0 on a new instance until
     * same-package code assigns answerId.
     */
    public long getAnswerId() {
        return answerId;
    }

    public long getAttemptId() {
        return attemptId;
    }

    /**
     * Returns null on a fresh instance, because no setter or constructor here assigns
     * evaluationStatus.
     */
    public String getEvaluationStatus() {
        return evaluationStatus;
    }

    public String getMarksObtained() {
        return marksObtained;
    }

    public String getMaxMarks() {
        return maxMarks;
    }

    public long getPaperId() {
        return paperId;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSubmittedOn() {
        return submittedOn;
    }

    public String getValidity() {
        return validity;
    }

    /**
     * Setters from here down store the argument as given, with no range or null check. For
     * example, setCount(-1) keeps -1 and setName(null) keeps null.
     */
    public void setCategory(String category) { this.category = category; }

    public void setCount(int count) { this.count = count; }

    public void setCreatedAt(long createdAt) { this.createdAt = createdAt; }

    public void setDeadline(long deadline) { this.deadline = deadline; }

    public void setExpiry(long expiry) { this.expiry = expiry; }

    public void setFlagBits(int flagBits) { this.flagBits = flagBits; }

    public void setFlags(int flags) { this.flags = flags; }

    public void setHint(String hint) { this.hint = hint; }

    public void setId(long id) { this.id = id; }

    public void setLastSync(long lastSync) { this.lastSync = lastSync; }

    public void setLevel(int level) { this.level = level; }

    public void setMode(int mode) { this.mode = mode; }

    public void setName(String name) { this.name = name; }

    public void setNote(String note) { this.note = note; }

    public void setPath(String path) { this.path = path; }

    public void setPrefId(int prefId) { this.prefId = prefId; }

    public void setPriority(int priority) { this.priority = priority; }

    public void setRank(int rank) { this.rank = rank; }

    public void setRemoteName(String remoteName) { this.remoteName = remoteName; }

    public void setSortOrder(int sortOrder) { this.sortOrder = sortOrder; }

    public void setSource(String source) { this.source = source; }

    public void setStamp(long stamp) { this.stamp = stamp; }

    public void setStatus(int status) { this.status = status; }

    public void setStudentId(long studentId) { this.studentId = studentId; }

    public void setTotal(long total) { this.total = total; }

    public void setUnit(String unit) { this.unit = unit; }

    public void setUpdatedAt(long updatedAt) { this.updatedAt = updatedAt; }

    public void setValue(String value) { this.value = value; }

    /**
     * Last of the write-only setters: version, like the fields above it, has no getter, so it can
     * only be read back by direct field access.
     */
    public void setVersion(int version) { this.version = version; }
}
