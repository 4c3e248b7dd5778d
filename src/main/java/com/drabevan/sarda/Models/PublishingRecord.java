/*
 * Holds a large mutable record of numeric and text fields alongside seven static pass-through
 * String methods. Values enter through setters, several of which are overloaded so that one field
 * accepts either a number or text. Long-to-String overloads store the decimal text, and
 * String-to-long overloads parse through toNumber, which falls back to 0 on null or unparsable
 * input. reviewedAt is shared by setReviewedAt, getReviewedAt, getLastViewed and markViewed, and
 * indexedAt by setIndexedAt, getIndexedAt and getLastSaved, so a change made through one is seen
 * by the others.
 */
package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class PublishingRecord {

    /**
     * Returns the argument reference itself, so null in gives null out.
     */
    public static String decode(String value) {
        return value;
    }

    public static String decodeAlt(String value) {
        return value;
    }

    public static String decodeKey(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String getString(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String lookupAlt2(String value) {
        return value;
    }

    /**
     * These fields are package-private, so same-package code may read or write them directly and
     * skip the conversions the overloaded setters below perform.
     */
    long accessCode;
    long accountId;
    long approvedAt;
    String category;
    long course;
    long courseId;
    String createdDate;
    long creationTime;
    long deletedAt;
    /**
     * delta, duration, ratio, score, watchTime and weight are doubles, so they keep the fractional
     * parts that the long fields would lose.
     */
    double delta;
    long displayKey;
    String displayTimes;
    double duration;
    long editedAt;
    String endTime;
    String headline;
    long indexedAt;
    String label;
    long localMediaTime;
    long mediaId;
    String percentage;
    long player;
    long publishedAt;
    double ratio;
    long recordId;
    String remarks;
    long reviewedAt;
    long rowId;
    long rtcTime;
    double score;
    long sessionCount;
    long sessionId;
    String speed;
    String startTime;
    String syncStatus;
    String tag;
    String updatedDate;
    long userId;
    double watchTime;
    double weight;
    long access;
    int active;
    long archivedAt;
    String assetId;
    long batchId;
    String body;
    String byline;
    String caption;
    long categoryId;
    long channel;
    String closedAt;
    long contentId;
    long createdAt;
    long currentPosition;
    String date;
    long deviceCode;
    long deviceId;
    long elapsed;
    String endDate;
    int endOffset;
    int episodes;
    String excerpt;
    long expiresAt;
    String fileName;
    String finishedAt;
    float flag;
    long instituteId;
    String keywords;
    String language;
    String lastOpened;
    long limit;
    long lockedAt;
    long mode;
    String modifiedDate;
    long moduleId;
    long orgId;
    String ownerId;
    int pageCount;
    int pages;
    int playMode;
    float playbackSpeed;
    long playedAt;
    double priority;
    long publisherId;
    int rate;
    double rating;
    long recordedAt;
    String remark;
    long retiredAt;
    long revisedAt;
    long savedValue;
    long scheduledAt;
    String section;
    long segment;
    long sessionCode;
    String slug;
    String source;
    long sourceInstituteId;
    String startDate;
    int startOffset;
    long startedAt;
    long status;
    String statusLabel;
    String storedKey;
    String subject;
    String subtitle;
    String title;
    double total;
    double totalScore;
    double totalSeconds;
    double totalTime;
    double totalWeight;
    String typeLabel;
    long unitId;
    long updatedAt;
    String userName;
    int viewCount;
    long viewerId;

    /**
     * accessCode has no setter in this class. The same is true of creationTime, displayKey,
     * displayTimes, endTime, localMediaTime, percentage, ratio, remarks, rowId, rtcTime,
     * sessionCount and syncStatus. Their getters therefore return 0 or null unless same-package
     * code assigns the field.
     */
    public long getAccessCode() {
        return accessCode;
    }

    public long getAccountId() {
        return accountId;
    }

    public long getApprovedAt() {
        return approvedAt;
    }

    /**
     * Returns the text form: after either setCategory(7L) or setCategory("7") it is "7", so a
     * caller cannot tell which overload stored it.
     */
    public String getCategory() {
        return category;
    }

    public long getCourse() {
        return course;
    }

    public long getCourseId() {
        return courseId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public long getDeletedAt() {
        return deletedAt;
    }

    public double getDelta() {
        return delta;
    }

    public long getDisplayKey() {
        return displayKey;
    }

    public String getDisplayTimes() {
        return displayTimes;
    }

    public double getDuration() {
        return duration;
    }

    public long getEditedAt() {
        return editedAt;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getHeadline() {
        return headline;
    }

    public long getIndexedAt() {
        return indexedAt;
    }

    public String getLabel() {
        return label;
    }

    public long getLocalMediaTime() {
        return localMediaTime;
    }

    public long getMediaId() {
        return mediaId;
    }

    public String getPercentage() {
        return percentage;
    }

    public long getPlayer() {
        return player;
    }

    public long getPublishedAt() {
        return publishedAt;
    }

    public double getRatio() {
        return ratio;
    }

    public long getRecordId() {
        return recordId;
    }

    /**
     * Reads remarks, which is a different field from remark. setRemark("x") writes remark and
     * leaves getRemarks() unchanged.
     */
    public String getRemarks() {
        return remarks;
    }

    /**
     * Reads the same field that getLastViewed returns and markViewed increments, so all three see
     * one value.
     */
    public long getReviewedAt() {
        return reviewedAt;
    }

    public long getRowId() {
        return rowId;
    }

    public long getRtcTime() {
        return rtcTime;
    }

    public double getScore() {
        return score;
    }

    public long getSessionCount() {
        return sessionCount;
    }

    public long getSessionId() {
        return sessionId;
    }

    /**
     * speed is filled only through setSpeed(double), which stores the number's text form, so this
     * returns a String.
     */
    public String getSpeed() {
        return speed;
    }

    /**
     * Returns text even when the value came from a number: setStartTime(90L) gives "90". This is a
     * separate field from the long startedAt.
     */
    public String getStartTime() {
        return startTime;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public String getTag() {
        return tag;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public long getUserId() {
        return userId;
    }

    public double getWatchTime() {
        return watchTime;
    }

    public double getWeight() {
        return weight;
    }

    /**
     * Setters from here on store their argument as given unless a comment says otherwise. None
     * checks ranges, and passing null to a String setter stores null.
     */
    public void setAccountId(long accountId) { this.accountId = accountId; }

    public void setApprovedAt(long approvedAt) { this.approvedAt = approvedAt; }

    /**
     * An int argument such as setCategory(3) widens to long and lands here, since there is no int
     * overload. A null literal can only reach the String overload.
     */
    public void setCategory(long category) { this.category = String.valueOf(category); }

    public void setCategory(String category) { this.category = category; }

    public void setCourse(long course) { this.course = course; }

    public void setCourseId(long courseId) { this.courseId = courseId; }

    public void setDeletedAt(long deletedAt) { this.deletedAt = deletedAt; }

    public void setDelta(double delta) { this.delta = delta; }

    public void setDuration(double duration) { this.duration = duration; }

    public void setEditedAt(long editedAt) { this.editedAt = editedAt; }

    public void setHeadline(String headline) { this.headline = headline; }

    public void setIndexedAt(long indexedAt) { this.indexedAt = indexedAt; }

    public void setLabel(String label) { this.label = label; }

    public void setMediaId(long mediaId) { this.mediaId = mediaId; }

    public void setPlayer(long player) { this.player = player; }

    public void setPublishedAt(long publishedAt) { this.publishedAt = publishedAt; }

    public void setRecordId(long recordId) { this.recordId = recordId; }

    public void setReviewedAt(long reviewedAt) { this.reviewedAt = reviewedAt; }

    public void setScore(double score) { this.score = score; }

    public void setSessionId(long sessionId) { this.sessionId = sessionId; }

    public void setStartTime(long startTime) { this.startTime = String.valueOf(startTime); }

    public void setStartTime(String startTime) { this.startTime = startTime; }

    public void setTag(String tag) { this.tag = tag; }

    public void setUserId(long userId) { this.userId = userId; }

    public void setWatchTime(double watchTime) { this.watchTime = watchTime; }

    public void setWeight(double weight) { this.weight = weight; }

    public void setAccess(long access) { this.access = access; }

    public void setActive(int active) { this.active = active; }

    public void setArchivedAt(long archivedAt) { this.archivedAt = archivedAt; }

    public void setAssetId(String assetId) { this.assetId = assetId; }

    public void setBatchId(long batchId) { this.batchId = batchId; }

    /**
     * Stores the decimal text of the number, so setBody(12L) stores "12". The String overload
     * below stores its text unchanged.
     */
    public void setBody(long body) { this.body = String.valueOf(body); }

    public void setBody(String body) { this.body = body; }

    public void setByline(String byline) { this.byline = byline; }

    public void setCaption(String caption) { this.caption = caption; }

    public void setCategoryId(long categoryId) { this.categoryId = categoryId; }

    public void setChannel(long channel) { this.channel = channel; }

    public void setClosedAt(String closedAt) { this.closedAt = closedAt; }

    public void setContentId(long contentId) { this.contentId = contentId; }

    public void setCreatedAt(long createdAt) { this.createdAt = createdAt; }

    /**
     * Parses through toNumber and then truncates toward zero. " 1712.9 " becomes 1712, "-3.7"
     * becomes -3, and null or "abc" becomes 0, so a failed parse cannot be told apart from a real
     * 0.
     */
    public void setCreatedAt(String createdAt) { this.createdAt = (long) toNumber(createdAt); }

    public void setCurrentPosition(long currentPosition) { this.currentPosition = currentPosition; }

    public void setDate(String date) { this.date = date; }

    public void setDeviceCode(long deviceCode) { this.deviceCode = deviceCode; }

    public void setDeviceId(long deviceId) { this.deviceId = deviceId; }

    public void setElapsed(long elapsed) { this.elapsed = elapsed; }

    public void setEndDate(String endDate) { this.endDate = endDate; }

    public void setEndOffset(int endOffset) { this.endOffset = endOffset; }

    public void setEpisodes(int episodes) { this.episodes = episodes; }

    public void setExcerpt(String excerpt) { this.excerpt = excerpt; }

    public void setExpiresAt(long expiresAt) { this.expiresAt = expiresAt; }

    public void setFileName(String fileName) { this.fileName = fileName; }

    public void setFinishedAt(String finishedAt) { this.finishedAt = finishedAt; }

    /**
     * flag is a float, so a long argument such as 16777217L widens with rounding and is stored as
     * 16777216.0.
     */
    public void setFlag(float flag) { this.flag = flag; }

    public void setInstituteId(long instituteId) { this.instituteId = instituteId; }

    public void setKeywords(long keywords) { this.keywords = String.valueOf(keywords); }

    public void setKeywords(String keywords) { this.keywords = keywords; }

    public void setLanguage(String language) { this.language = language; }

    public void setLastOpened(String lastOpened) { this.lastOpened = lastOpened; }

    public void setLimit(long limit) { this.limit = limit; }

    public void setLockedAt(long lockedAt) { this.lockedAt = lockedAt; }

    public void setMode(long mode) { this.mode = mode; }

    public void setModifiedDate(String modifiedDate) { this.modifiedDate = modifiedDate; }

    public void setModuleId(long moduleId) { this.moduleId = moduleId; }

    public void setOrgId(long orgId) { this.orgId = orgId; }

    /**
     * ownerId is text, so a numeric id is stored as its decimal string. setOwnerId(5L) and
     * setOwnerId("5") leave the same value, but setOwnerId("05") does not.
     */
    public void setOwnerId(long ownerId) { this.ownerId = String.valueOf(ownerId); }

    public void setOwnerId(String ownerId) { this.ownerId = ownerId; }

    public void setPageCount(int pageCount) { this.pageCount = pageCount; }

    public void setPages(int pages) { this.pages = pages; }

    public void setPlayMode(int playMode) { this.playMode = playMode; }

    /**
     * Stored as a float, separate from the speed text that setSpeed writes, so setting one does
     * not change the other.
     */
    public void setPlaybackSpeed(float playbackSpeed) { this.playbackSpeed = playbackSpeed; }

    public void setPlayedAt(long playedAt) { this.playedAt = playedAt; }

    public void setPriority(double priority) { this.priority = priority; }

    public void setPublisherId(long publisherId) { this.publisherId = publisherId; }

    public void setRate(int rate) { this.rate = rate; }

    public void setRating(double rating) { this.rating = rating; }

    public void setRecordedAt(long recordedAt) { this.recordedAt = recordedAt; }

    public void setRemark(String remark) { this.remark = remark; }

    public void setRetiredAt(long retiredAt) { this.retiredAt = retiredAt; }

    public void setRevisedAt(long revisedAt) { this.revisedAt = revisedAt; }

    /**
     * Parses the same way as setCreatedAt(String). "1e3" becomes 1000 because Double.parseDouble
     * accepts exponents, and "NaN" becomes 0 because casting NaN to long yields 0.
     */
    public void setRevisedAt(String revisedAt) { this.revisedAt = (long) toNumber(revisedAt); }

    public void setSavedValue(long savedValue) { this.savedValue = savedValue; }

    public void setScheduledAt(long scheduledAt) { this.scheduledAt = scheduledAt; }

    public void setSection(String section) { this.section = section; }

    public void setSegment(long segment) { this.segment = segment; }

    public void setSessionCode(long sessionCode) { this.sessionCode = sessionCode; }

    public void setSlug(long slug) { this.slug = String.valueOf(slug); }

    public void setSlug(String slug) { this.slug = slug; }

    public void setSource(String source) { this.source = source; }

    public void setSourceInstituteId(long sourceInstituteId) { this.sourceInstituteId = sourceInstituteId; }

    public void setStartDate(String startDate) { this.startDate = startDate; }

    public void setStartOffset(int startOffset) { this.startOffset = startOffset; }

    public void setStartedAt(long startedAt) { this.startedAt = startedAt; }

    public void setStatus(long status) { this.status = status; }

    public void setStatusLabel(String statusLabel) { this.statusLabel = statusLabel; }

    public void setStoredKey(String storedKey) { this.storedKey = storedKey; }

    public void setSubject(String subject) { this.subject = subject; }

    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }

    public void setTitle(String title) { this.title = title; }

    public void setTotal(double total) { this.total = total; }

    public void setTotalScore(double totalScore) { this.totalScore = totalScore; }

    public void setTotalSeconds(double totalSeconds) { this.totalSeconds = totalSeconds; }

    public void setTotalTime(double totalTime) { this.totalTime = totalTime; }

    public void setTotalWeight(double totalWeight) { this.totalWeight = totalWeight; }

    public void setTypeLabel(String typeLabel) { this.typeLabel = typeLabel; }

    public void setUnitId(long unitId) { this.unitId = unitId; }

    public void setUpdatedAt(long updatedAt) { this.updatedAt = updatedAt; }

    /**
     * Values beyond the long range saturate on the cast: "1e30" stores Long.MAX_VALUE and
     * "-Infinity" stores Long.MIN_VALUE.
     */
    public void setUpdatedAt(String updatedAt) { this.updatedAt = (long) toNumber(updatedAt); }

    public void setUserName(String userName) { this.userName = userName; }

    public void setViewCount(int viewCount) { this.viewCount = viewCount; }

    public void setViewerId(long viewerId) { this.viewerId = viewerId; }

    // members the live player's first-view record (VOD.PlaybackProgressTask) uses
    String author;

    /**
     * author has no getter in this class, so its value can only be reached by same-package field
     * access.
     */
    public void setAuthor(String author) { this.author = author; }

    // the view count its rows keep, and the user they are kept for
    public long getLastViewed() { return reviewedAt; }

    /**
     * Returns indexedAt, the same field that setIndexedAt writes and getIndexedAt reads, so it is
     * 0 until setIndexedAt stores something else.
     */
    public long getLastSaved() { return indexedAt; }

    /**
     * Adds one to reviewedAt in place, on top of whatever setReviewedAt stored. After
     * setReviewedAt(5), a call to markViewed() makes getLastViewed() return 6. At Long.MAX_VALUE
     * the increment wraps to Long.MIN_VALUE.
     */
    public void markViewed() { reviewedAt++; }

    /**
     * Overload for numbers: setSubject(9L) stores "9", the same value setSubject("9") stores.
     */
    public void setSubject(long subject) { this.subject = String.valueOf(subject); }

    /**
     * Writes startedAt, the long field, not the text field startTime. "250.6" stores 250, and an
     * empty or blank string stores 0 because toNumber catches the parse failure.
     */
    public void setStartedAt(String startedAt) { this.startedAt = (long) toNumber(startedAt); }

    // members the Ant Media player's first-view record (VOD.PlaybackProgressSaver) uses
    String filePath;
    /**
     * Has only a setter in this class, and setDeviceName stores the text as given.
     */
    String deviceName;
    long itemId;
    long linkedItemId;

    /**
     * Returns what setCurrentPosition last stored, or 0 on a new instance.
     */
    public long getCurrentPosition() { return currentPosition; }

    public void setFilePath(String filePath) { this.filePath = filePath; }

    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }

    public void setItemId(long itemId) { this.itemId = itemId; }

    /**
     * Fills the text field createdDate, which getCreatedDate returns. It does not touch the
     * numeric createdAt or creationTime.
     */
    public void setCreatedDate(String createdDate) { this.createdDate = createdDate; }

    /**
     * This is the text counterpart of updatedAt, but the two are stored separately:
     * setUpdatedDate("10") leaves updatedAt at its prior value.
     */
    public void setUpdatedDate(String updatedDate) { this.updatedDate = updatedDate; }

    /**
     * Stored separately from itemId; nothing here links or checks the two ids against each other.
     */
    public void setLinkedItemId(long linkedItemId) { this.linkedItemId = linkedItemId; }

    /**
     * Shared parser for the String overloads of setCreatedAt, setRevisedAt, setUpdatedAt and
     * setStartedAt. It returns a double, and each of those callers casts it to long.
     */
    private static double toNumber(String text) {
        try {
            // Trims first so that surrounding spaces, as in " 42 ", still parse. Null maps
            // straight to 0 without calling trim, which would throw a NullPointerException.
            return text == null ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            // Unparsable text, including "" and "12abc", ends up as 0 here instead of passing the
            // exception on to the setter's caller.
            return 0;
        }
    }

    /**
     * amount is read by getAmount but has no setter in this class, so it stays 0.0 unless
     * same-package code assigns it. volume, detail, bitrate and the other fields below can only be
     * written here.
     */
    double amount;
    double volume;
    double detail;
    long bitrate;
    long categoryKey;
    long groupId;
    int attemptCount;
    String categoryBase;

    /**
     * Returns the double stored by setRating, so setRating(4.5) reads back as 4.5 with no
     * rounding.
     */
    public double getRating() { return rating; }

    public double getAmount() { return amount; }

    public void setVolume(double volume) { this.volume = volume; }

    public void setDetail(double detail) { this.detail = detail; }

    public void setBitrate(long bitrate) { this.bitrate = bitrate; }

    /**
     * Converts to text on the way in: setSpeed(1.5) stores "1.5", setSpeed(2) stores "2.0", and
     * setSpeed(1e7) stores "1.0E7".
     */
    public void setSpeed(double speed) { this.speed = String.valueOf(speed); }

    public void setCategoryKey(long categoryKey) { this.categoryKey = categoryKey; }

    public void setGroupId(long groupId) { this.groupId = groupId; }

    public void setAttemptCount(int attemptCount) { this.attemptCount = attemptCount; }

    /**
     * Independent of category and categoryKey; setting it leaves both unchanged.
     */
    public void setCategoryBase(String categoryBase) { this.categoryBase = categoryBase; }
}
