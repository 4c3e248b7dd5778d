/*
 * A change entry that carries text and long values, plus nine static pass-through methods that
 * share no state with the entry. Callers fill an instance through its setters and read back the
 * nine String fields through getters; the longs, region and tag have setters but no getter, so
 * only code in this package can read them.
 */
package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class ChangeRecord {

    /**
     * Like the other eight static methods, this one returns the very reference it receives: null
     * stays null and the text is not altered, so callers get back exactly what they passed.
     */
    public static String decode(String value) {
        return value;
    }

    public static String decodeAlt(String value) {
        return value;
    }

    public static String decodeLabel(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String key(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String lookupAlt3(String value) {
        return value;
    }

    public static String lookupKey(String value) {
        return value;
    }

    public static String prefKey(String value) {
        return value;
    }

    /**
     * Fields have package access and no initialiser, so a new instance holds null in every String
     * and 0 in every long until a setter or same-package code writes them.
     */
    String comment;
    String deviceName;
    String fileKey;
    String kind;
    String queryId;
    String recordKey;
    String source;
    String target;
    String userKey;
    long created;
    long endDate;
    long ownerId;
    long postedAt;
    long recordId;
    String region;
    long startDate;
    String tag;
    long targetId;
    long updated;

    public String getComment() {
        return comment;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getFileKey() {
        return fileKey;
    }

    public String getKind() {
        return kind;
    }

    public String getQueryId() {
        return queryId;
    }

    public String getRecordKey() {
        return recordKey;
    }

    public String getSource() {
        return source;
    }

    public String getTarget() {
        return target;
    }

    public String getUserKey() {
        return userKey;
    }

    /**
     * Setters store the argument as given, with no check for null, empty text or negative numbers;
     * calling one twice keeps only the last value.
     */
    public void setComment(String comment) { this.comment = comment; }

    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }

    public void setFileKey(String fileKey) { this.fileKey = fileKey; }

    public void setKind(String kind) { this.kind = kind; }

    public void setQueryId(String queryId) { this.queryId = queryId; }

    public void setRecordKey(String recordKey) { this.recordKey = recordKey; }

    public void setSource(String source) { this.source = source; }

    public void setTarget(String target) { this.target = target; }

    public void setUserKey(String userKey) { this.userKey = userKey; }

    public void setCreated(long created) { this.created = created; }

    public void setEndDate(long endDate) { this.endDate = endDate; }

    public void setOwnerId(long ownerId) { this.ownerId = ownerId; }

    public void setPostedAt(long postedAt) { this.postedAt = postedAt; }

    public void setRecordId(long recordId) { this.recordId = recordId; }

    public void setRegion(String region) { this.region = region; }

    public void setStartDate(long startDate) { this.startDate = startDate; }

    public void setTag(String tag) { this.tag = tag; }

    public void setTargetId(long targetId) { this.targetId = targetId; }

    public void setUpdated(long updated) { this.updated = updated; }
}
