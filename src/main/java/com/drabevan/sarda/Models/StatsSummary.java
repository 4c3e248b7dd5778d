/*
 * Mutable holder of counters, totals, ratios, identifiers and text for a summary. Its getters and
 * setters store values unchanged and compute nothing, so average, ratio and sum are whatever
 * callers set and are not derived from count or other totals. setSourceName has a long overload
 * that stores the number's decimal text. The static decode and its aliases XOR every character
 * with one constant, since both of decode's branches use the same key.
 */
package com.drabevan.sarda.Models;

public class StatsSummary {
    /**
     * Setting sum or count leaves average and ratio untouched; keeping them consistent is up to
     * the caller.
     */
    double average;
    long totalBytes;
    long maxValue;
    long elapsedMillis;
    long peak;
    String format;
    int count;
    String note;
    long minValue;
    String sourceName;
    long startedAt;
    long sum;
    long lastUpdated;
    double ratio;

    public String getSourceName() {
        return sourceName;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setStartedAt(long startedAt) {
        this.startedAt = startedAt;
    }

    public void setMinValue(long minValue) {
        this.minValue = minValue;
    }

    public String getFormat() {
        return format;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getMinValue() {
        return minValue;
    }

    public long getSum() {
        return sum;
    }

    public void setSum(long sum) {
        this.sum = sum;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public void setElapsedMillis(long elapsedMillis) {
        this.elapsedMillis = elapsedMillis;
    }

    public String getNote() {
        return note;
    }

    public long getElapsedMillis() {
        return elapsedMillis;
    }

    public long getPeak() {
        return peak;
    }

    public long getStartedAt() {
        return startedAt;
    }

    public void setAverage(double average) {
        this.average = average;
    }

    public long getMaxValue() {
        return maxValue;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public double getAverage() {
        return average;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public int getCount() {
        return count;
    }

    public void setMaxValue(long maxValue) {
        this.maxValue = maxValue;
    }

    public void setPeak(long peak) {
        this.peak = peak;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    /**
     * The number is stored as decimal text, so 42L becomes "42". An int argument widens to this
     * overload, while a null argument can only match the String overload.
     */
    public void setSourceName(long sourceName) {
        this.sourceName = String.valueOf(sourceName);
    }

    public void setNote(String note) {
        this.note = note;
    }

    // Undoes the alternating two-key XOR used on obfuscated strings, working from the end.
    public static String decode(String enc) {
        // The output length matches the input. Empty input gives empty output, and null throws a
        // NullPointerException.
        char[] result = new char[enc.length()];
        int idx = result.length - 1;
        // Both branches XOR with 0x48, so the two-step backwards walk gives the same result as
        // XORing every character with 0x48. For any 3-character input, indices 2, 1 and 0 are all
        // XORed with 0x48.
        while (idx >= 0) {
            result[idx] = (char) (enc.charAt(idx) ^ 0x48);
            // The bound check still matters: without it an odd-length input would read index -1.
            idx--; if(idx >= 0) {
                result[idx] = (char) (enc.charAt(idx) ^ 0x48);
                idx--;
            }
        }
        // XOR with one key is self-inverse, so decode(decode(s)) equals s.
        return new String(result);
    }

    /**
     * key, lookupKey and the later getPageWrapper all return decode(value) unchanged.
     */
    public static String key(String value) {
        return decode(value);
    }

    public static String lookupKey(String value) {
        return decode(value);
    }

    /**
     * The first ten fields here have getters only and the rest have setters only. Within this
     * package the fields can also be read or written directly, and unset values stay 0, 0.0 or
     * null.
     */
    double averageSpeed;
    double bonusRatio;
    long bonusViews;
    String expiryDate;
    double extraRate;
    long extraViews;
    String lastViewedAt;
    long segmentCount;
    long viewsWatched;
    long watchedTime;
    long accountId;
    long averageValue;
    long bookmark;
    /**
     * categoryId is a long here, unlike the int field of that name in ContentEntry, so only this
     * one holds values beyond the int range.
     */
    long categoryId;
    long contentId;
    long contentKey;
    long courseId;
    String date;
    long deviceId;
    long instituteId;
    long lastStop;
    long lastWatched;
    long parentId;
    long productId;
    long sessionId;
    long sourceId;
    long teacherId;
    double total;
    String updatedAt;
    long viewed;
    double watchTime;

    public double getAverageSpeed() {
        return averageSpeed;
    }

    public double getBonusRatio() {
        return bonusRatio;
    }

    public long getBonusViews() {
        return bonusViews;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public double getExtraRate() {
        return extraRate;
    }

    public long getExtraViews() {
        return extraViews;
    }

    public String getLastViewedAt() {
        return lastViewedAt;
    }

    public long getSegmentCount() {
        return segmentCount;
    }

    public long getViewsWatched() {
        return viewsWatched;
    }

    public long getWatchedTime() {
        return watchedTime;
    }

    public void setAccountId(long accountId) { this.accountId = accountId; }

    public void setAverageValue(long averageValue) { this.averageValue = averageValue; }

    public void setBookmark(long bookmark) { this.bookmark = bookmark; }

    public void setCategoryId(long categoryId) { this.categoryId = categoryId; }

    public void setContentId(long contentId) { this.contentId = contentId; }

    public void setContentKey(long contentKey) { this.contentKey = contentKey; }

    public void setCourseId(long courseId) { this.courseId = courseId; }

    public void setDate(String date) { this.date = date; }

    public void setDeviceId(long deviceId) { this.deviceId = deviceId; }

    public void setInstituteId(long instituteId) { this.instituteId = instituteId; }

    public void setLastStop(long lastStop) { this.lastStop = lastStop; }

    public void setLastWatched(long lastWatched) { this.lastWatched = lastWatched; }

    public void setParentId(long parentId) { this.parentId = parentId; }

    public void setProductId(long productId) { this.productId = productId; }

    public void setSessionId(long sessionId) { this.sessionId = sessionId; }

    public void setSourceId(long sourceId) { this.sourceId = sourceId; }

    public void setTeacherId(long teacherId) { this.teacherId = teacherId; }

    public void setTotal(double total) { this.total = total; }

    public void setUpdatedAt(String updatedAt) { this.updatedAt = updatedAt; }

    public void setViewed(long viewed) { this.viewed = viewed; }

    public void setWatchTime(double watchTime) { this.watchTime = watchTime; }

    public static String getPageWrapper(String value) {
        return decode(value);
    }

    /**
     * userId, categoryKey and the later itemId are written only through their setters; the class
     * has no getter for them.
     */
    long userId;
    long categoryKey;

    public void setUserId(long userId) { this.userId = userId; }

    public void setCategoryKey(long categoryKey) { this.categoryKey = categoryKey; }

    // used by the Ant Media player's first-view record (VOD.PlaybackProgressSaver)
    long itemId;

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }
}
