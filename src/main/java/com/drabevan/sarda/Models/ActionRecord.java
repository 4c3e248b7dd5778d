/*
 * Combines two roles. Eight static methods each return their argument, so decode("a") gives "a"
 * and null gives null. The rest is a plain mutable record of package-private fields with no
 * constructor logic: five numbered device slots, registration and product ids, flags, times and
 * descriptive text. Getters cover the first block of fields, while setters cover the slot ids and
 * activity values plus the second block. As a result, some values can be read but not set through
 * methods, and others set but not read.
 */
package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class ActionRecord {

    /**
     * Each static holds no state and returns the very reference it was given, so any string, null
     * included, comes straight back.
     */
    public static String decode(String value) {
        return value;
    }

    public static String decodeAlt(String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }

    public static String getKey(String value) {
        return value;
    }

    public static String keyFor(String value) {
        return value;
    }

    public static String keyName(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String resolveText(String value) {
        return value;
    }

    /**
     * No field has an initializer: ints and longs start at 0 and Strings at null until something
     * writes them.
     */
    String deviceList;
    String downloadPath;
    /**
     * expiryDate is kept as text and never parsed here, so any format the source supplies is
     * returned as is.
     */
    String expiryDate;
    /**
     * Each of the five device slots has an int activity value and a String id here, and an int
     * count and a String name further down. Any int is stored, since nothing checks a range.
     */
    int fifthDeviceActive;
    String fifthDeviceId;
    int firstDeviceActive;
    String firstDeviceId;
    /**
     * The flag fields have getters but no setters in this class, so they stay 0 unless something
     * writes the field directly.
     */
    int flagCertificate;
    int flagDownload;
    int flagList;
    int flagNotes;
    int flagSerial;
    int fourthDeviceActive;
    String fourthDeviceId;
    String notesUrl;
    /**
     * productId, recordKey, registrationId, timestamp and userId are longs, so values above
     * 2147483647 fit without truncation.
     */
    long productId;
    long recordKey;
    String recordSerial;
    int recordType;
    long registrationId;
    int registrationStatus;
    /**
     * remainingHours is an int with no check, so negative or very large values are stored as
     * given.
     */
    int remainingHours;
    int secondDeviceActive;
    String secondDeviceId;
    int statusCode;
    int thirdDeviceActive;
    String thirdDeviceId;
    long timestamp;
    long userId;
    /**
     * From here down, the fields have setters but no getters in this class; code in the same
     * package can still read them directly.
     */
    int archived;
    int count;
    long createdAt;
    String description;
    String detail;
    long duration;
    int enabled;
    long endTime;
    int fifthDeviceCount;
    String fifthDeviceName;
    int firstDeviceCount;
    String firstDeviceName;
    int flagged;
    int fourthDeviceCount;
    String fourthDeviceName;
    String group;
    int itemId;
    String key;
    String label;
    int locked;
    int maxLevel;
    String note;
    String notes;
    int order;
    int priority;
    int rank;
    int recordId;
    int secondDeviceCount;
    String secondDeviceName;
    int sessionId;
    String source;
    long startTime;
    int status;
    String tag;
    int thirdDeviceCount;
    String thirdDeviceName;
    String title;
    long updatedAt;
    int visible;

    /**
     * Getters return the field as stored, with no defaults substituted, so a String getter returns
     * null when nothing was set.
     */
    public String getDeviceList() {
        return deviceList;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public int getFifthDeviceActive() {
        return fifthDeviceActive;
    }

    public String getFifthDeviceId() {
        return fifthDeviceId;
    }

    public int getFirstDeviceActive() {
        return firstDeviceActive;
    }

    public String getFirstDeviceId() {
        return firstDeviceId;
    }

    public int getFlagCertificate() {
        return flagCertificate;
    }

    public int getFlagDownload() {
        return flagDownload;
    }

    public int getFlagList() {
        return flagList;
    }

    public int getFlagNotes() {
        return flagNotes;
    }

    public int getFlagSerial() {
        return flagSerial;
    }

    public int getFourthDeviceActive() {
        return fourthDeviceActive;
    }

    public String getFourthDeviceId() {
        return fourthDeviceId;
    }

    public String getNotesUrl() {
        return notesUrl;
    }

    public long getProductId() {
        return productId;
    }

    public long getRecordKey() {
        return recordKey;
    }

    public String getRecordSerial() {
        return recordSerial;
    }

    public int getRecordType() {
        return recordType;
    }

    public long getRegistrationId() {
        return registrationId;
    }

    public int getRegistrationStatus() {
        return registrationStatus;
    }

    public int getRemainingHours() {
        return remainingHours;
    }

    public int getSecondDeviceActive() {
        return secondDeviceActive;
    }

    public String getSecondDeviceId() {
        return secondDeviceId;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getThirdDeviceActive() {
        return thirdDeviceActive;
    }

    public String getThirdDeviceId() {
        return thirdDeviceId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * Slot setters store their argument unchanged; setting one slot leaves the other four as they
     * were.
     */
    public void setFifthDeviceActive(int fifthDeviceActive) { this.fifthDeviceActive = fifthDeviceActive; }

    public void setFifthDeviceId(String fifthDeviceId) { this.fifthDeviceId = fifthDeviceId; }

    public void setFirstDeviceActive(int firstDeviceActive) { this.firstDeviceActive = firstDeviceActive; }

    public void setFirstDeviceId(String firstDeviceId) { this.firstDeviceId = firstDeviceId; }

    public void setFourthDeviceActive(int fourthDeviceActive) { this.fourthDeviceActive = fourthDeviceActive; }

    public void setFourthDeviceId(String fourthDeviceId) { this.fourthDeviceId = fourthDeviceId; }

    public void setProductId(long productId) { this.productId = productId; }

    public void setRegistrationId(long registrationId) { this.registrationId = registrationId; }

    public void setSecondDeviceActive(int secondDeviceActive) { this.secondDeviceActive = secondDeviceActive; }

    public void setSecondDeviceId(String secondDeviceId) { this.secondDeviceId = secondDeviceId; }

    public void setThirdDeviceActive(int thirdDeviceActive) { this.thirdDeviceActive = thirdDeviceActive; }

    public void setThirdDeviceId(String thirdDeviceId) { this.thirdDeviceId = thirdDeviceId; }

    /**
     * The long setters accept any long, negative values included.
     */
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    public void setUserId(long userId) { this.userId = userId; }

    public void setArchived(int archived) { this.archived = archived; }

    public void setCount(int count) { this.count = count; }

    public void setCreatedAt(long createdAt) { this.createdAt = createdAt; }

    public void setDescription(String description) { this.description = description; }

    public void setDetail(String detail) { this.detail = detail; }

    public void setDuration(long duration) { this.duration = duration; }

    public void setEnabled(int enabled) { this.enabled = enabled; }

    /**
     * startTime, endTime and duration are set independently. Nothing checks that end follows start
     * or derives duration from them, so each must be set on its own.
     */
    public void setEndTime(long endTime) { this.endTime = endTime; }

    /**
     * Count and name setters for a slot are separate from its id and activity setters, so a slot
     * can hold an id with no name, or the reverse.
     */
    public void setFifthDeviceCount(int fifthDeviceCount) { this.fifthDeviceCount = fifthDeviceCount; }

    public void setFifthDeviceName(String fifthDeviceName) { this.fifthDeviceName = fifthDeviceName; }

    public void setFirstDeviceCount(int firstDeviceCount) { this.firstDeviceCount = firstDeviceCount; }

    public void setFirstDeviceName(String firstDeviceName) { this.firstDeviceName = firstDeviceName; }

    public void setFlagged(int flagged) { this.flagged = flagged; }

    public void setFourthDeviceCount(int fourthDeviceCount) { this.fourthDeviceCount = fourthDeviceCount; }

    public void setFourthDeviceName(String fourthDeviceName) { this.fourthDeviceName = fourthDeviceName; }

    /**
     * Text setters store null or empty strings as given, with no trimming.
     */
    public void setGroup(String group) { this.group = group; }

    public void setItemId(int itemId) { this.itemId = itemId; }

    public void setKey(String key) { this.key = key; }

    public void setLabel(String label) { this.label = label; }

    public void setLocked(int locked) { this.locked = locked; }

    public void setMaxLevel(int maxLevel) { this.maxLevel = maxLevel; }

    public void setNote(String note) { this.note = note; }

    public void setNotes(String notes) { this.notes = notes; }

    /**
     * order, priority and rank are plain ints; nothing in this class sorts or compares records by
     * them.
     */
    public void setOrder(int order) { this.order = order; }

    public void setPriority(int priority) { this.priority = priority; }

    public void setRank(int rank) { this.rank = rank; }

    public void setRecordId(int recordId) { this.recordId = recordId; }

    public void setSecondDeviceCount(int secondDeviceCount) { this.secondDeviceCount = secondDeviceCount; }

    public void setSecondDeviceName(String secondDeviceName) { this.secondDeviceName = secondDeviceName; }

    public void setSessionId(int sessionId) { this.sessionId = sessionId; }

    public void setSource(String source) { this.source = source; }

    public void setStartTime(long startTime) { this.startTime = startTime; }

    public void setStatus(int status) { this.status = status; }

    public void setTag(String tag) { this.tag = tag; }

    public void setThirdDeviceCount(int thirdDeviceCount) { this.thirdDeviceCount = thirdDeviceCount; }

    public void setThirdDeviceName(String thirdDeviceName) { this.thirdDeviceName = thirdDeviceName; }

    public void setTitle(String title) { this.title = title; }

    public void setUpdatedAt(long updatedAt) { this.updatedAt = updatedAt; }

    public void setVisible(int visible) { this.visible = visible; }
}
