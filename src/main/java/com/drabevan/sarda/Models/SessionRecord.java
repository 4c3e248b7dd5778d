/*
 * Holds a large set of package-access fields describing a session, with getters for some and
 * setters for most, beside eight static helpers that return their String argument unchanged. Many
 * numeric setters come in pairs: the long form stores its argument, and the String form parses
 * text through toNumber, which turns null or unparsable input into 0 and drops fractions on the
 * cast. A few long overloads go the other way and store decimal text in String fields. Beyond
 * storing and converting, prepareForUpload raises syncStatus to 1 and closeSession stamps endTime
 * with the current time while it is still 0.
 */
package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class SessionRecord {

    /**
     * Returns its argument itself; null stays null and no new String is built.
     */
    public static String decode(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String decodeValue(String value) {
        return value;
    }

    public static String decryptString(String value) {
        return value;
    }

    public static String getErrorKey(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String unscramble(String value) {
        return value;
    }

    public static String decryptText(String value) {
        return value;
    }

    /**
     * Fields start at Java defaults, so an unset id or time reads as 0 and an unset String as
     * null; because the String setters also map bad input to 0, a 0 here can mean unset,
     * unparsable or a real zero.
     */
    long accountId;
    double amount;
    double average;
    long courseId;
    long deviceTime;
    /**
     * duration (double) and durationMillis (long) are separate fields; setDuration writes only the
     * first, and nothing here keeps them in step.
     */
    double duration;
    long durationMillis;
    /**
     * Also serves as the open marker for closeSession: 0 means still open, and any other value is
     * left in place.
     */
    long endTime;
    long eventSeconds;
    String eventType;
    long expiry;
    long groupId;
    String ipAddress;
    long localId;
    long localMediaTime;
    long logId;
    long mediaDuration;
    long mediaId;
    long moduleId;
    String note;
    double progress;
    double ratio;
    long recordId;
    long rowId;
    long rtcTime;
    double score;
    long session;
    long sessionId;
    String sessionLabel;
    long sessionStart;
    double sessionTime;
    String startDate;
    /**
     * Raised to 1 by prepareForUpload and read by getSyncStatus; no method here sets it back to 0
     * or to any other value.
     */
    int syncStatus;
    double total;
    long totalCount;
    double totalSeconds;
    String transactionTime;
    long userId;
    long watchTime;
    long watched;
    long account;
    String accountCode;
    /**
     * Written by three setters, setAccountKey(String), setAccountKey(long) as decimal text and
     * setAccountRef; the last call wins, e.g. setAccountKey(15) then setAccountRef("A7") leaves
     * "A7".
     */
    String accountKey;
    long accumulated;
    long active;
    int attempts;
    long batchId;
    double bitrate;
    long bookId;
    long bookmark;
    long bufferCount;
    long cacheTime;
    long category;
    long categoryId;
    long chapterId;
    long classId;
    long completedAt;
    long contentId;
    long count;
    long course;
    long courseKey;
    String courseName;
    String created;
    String createdOn;
    long dataSize;
    String date;
    String dateText;
    String day;
    long deviceId;
    String deviceKey;
    String deviceSerial;
    String displayDate;
    long elapsed;
    int elapsedTime;
    String endDate;
    String endLabel;
    long endPosition;
    String ended;
    long endedAt;
    long episodeId;
    long errorCount;
    long fileSize;
    long flags;
    String format;
    String formattedDate;
    String formattedTime;
    long id;
    long instituteId;
    String label;
    String language;
    /**
     * lastDate, lastSeen and timestamp are Strings, each with a long overload that stores the
     * decimal form of its number, e.g. 42 becomes "42".
     */
    String lastDate;
    String lastSeen;
    long lessonId;
    int level;
    String modifiedOn;
    long offset;
    long ownerId;
    long parentId;
    long pauseCount;
    long pausedTime;
    double playedSeconds;
    long position;
    long productId;
    double rate;
    long readingId;
    String recordedDate;
    long savedId;
    long savedStart;
    int seconds;
    long section;
    long segment;
    String segmentDate;
    long segmentIndex;
    int sequence;
    long serial;
    long sessionCode;
    int sessionCount;
    String sessionKey;
    int sessionType;
    long slot;
    String source;
    long sourceId;
    long sourceInstituteId;
    String stamp;
    String startLabel;
    long startOffset;
    long startTime;
    long startedAt;
    long state;
    /**
     * setStatus(String) parses into this long, so "2" stores 2 and "done" stores 0, the same as
     * setStatus(0).
     */
    long status;
    long storedId;
    long storedValue;
    long studentId;
    long subjectId;
    int syncedAt;
    String timeLabel;
    String timestamp;
    String title;
    long topicId;
    double totalWatched;
    long unitId;
    long updated;
    String userName;
    long version;
    int views;
    double watchedSeconds;

    /**
     * Getters return their fields unchanged; only some fields have one, so the rest are read
     * through package access.
     */
    public long getAccountId() {
        return accountId;
    }

    public double getAmount() {
        return amount;
    }

    public double getAverage() {
        return average;
    }

    public long getCourseId() {
        return courseId;
    }

    public long getDeviceTime() {
        return deviceTime;
    }

    public double getDuration() {
        return duration;
    }

    public long getDurationMillis() {
        return durationMillis;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getEventSeconds() {
        return eventSeconds;
    }

    public String getEventType() {
        return eventType;
    }

    public long getExpiry() {
        return expiry;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public long getLocalId() {
        return localId;
    }

    public long getLocalMediaTime() {
        return localMediaTime;
    }

    public long getLogId() {
        return logId;
    }

    public long getMediaDuration() {
        return mediaDuration;
    }

    public long getMediaId() {
        return mediaId;
    }

    public long getModuleId() {
        return moduleId;
    }

    public String getNote() {
        return note;
    }

    public double getProgress() {
        return progress;
    }

    public double getRatio() {
        return ratio;
    }

    public long getRecordId() {
        return recordId;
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

    /**
     * session and sessionId are separate longs with their own getters and setters.
     */
    public long getSession() {
        return session;
    }

    public long getSessionId() {
        return sessionId;
    }

    public String getSessionLabel() {
        return sessionLabel;
    }

    public long getSessionStart() {
        return sessionStart;
    }

    public double getSessionTime() {
        return sessionTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    public double getTotal() {
        return total;
    }

    public long getTotalCount() {
        return totalCount;
    }

    /**
     * totalSeconds, sessionTime and total are three separate doubles; nothing derives one from
     * another, so each must be set on its own.
     */
    public double getTotalSeconds() {
        return totalSeconds;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public long getUserId() {
        return userId;
    }

    public long getWatchTime() {
        return watchTime;
    }

    public long getWatched() {
        return watched;
    }

    /**
     * The long overload stores the value as is, while the String overload below parses it; a
     * literal null argument can only bind to the String form, which stores 0.
     */
    public void setAccountId(long accountId) { this.accountId = accountId; }

    /**
     * Parses through toNumber and casts to long, dropping any fraction: "42" gives 42, " 42.9 "
     * gives 42 and "-3.7" gives -3.
     */
    public void setAccountId(String accountId) { this.accountId = (long) toNumber(accountId); }

    public void setAmount(double amount) { this.amount = amount; }

    public void setCourseId(long courseId) { this.courseId = courseId; }

    /**
     * Accepts fractions and negatives alike; nothing rejects a negative duration.
     */
    public void setDuration(double duration) { this.duration = duration; }

    public void setEndTime(long endTime) { this.endTime = endTime; }

    /**
     * Text that fails to parse stores 0, which closeSession then treats as open and replaces with
     * the current time.
     */
    public void setEndTime(String endTime) { this.endTime = (long) toNumber(endTime); }

    public void setExpiry(long expiry) { this.expiry = expiry; }

    public void setGroupId(long groupId) { this.groupId = groupId; }

    public void setMediaId(long mediaId) { this.mediaId = mediaId; }

    /**
     * Ids beyond 2^53 lose precision on the way through double: "9007199254740993" parses to
     * 9007199254740992.0 and is stored as 9007199254740992.
     */
    public void setMediaId(String mediaId) { this.mediaId = (long) toNumber(mediaId); }

    public void setModuleId(long moduleId) { this.moduleId = moduleId; }

    public void setNote(String note) { this.note = note; }

    /**
     * No clamping: progress above 1 or 100, or below 0, is kept as given.
     */
    public void setProgress(double progress) { this.progress = progress; }

    public void setRatio(double ratio) { this.ratio = ratio; }

    public void setRecordId(long recordId) { this.recordId = recordId; }

    public void setRowId(long rowId) { this.rowId = rowId; }

    public void setScore(double score) { this.score = score; }

    public void setSession(long session) { this.session = session; }

    public void setSessionId(long sessionId) { this.sessionId = sessionId; }

    public void setSessionTime(double sessionTime) { this.sessionTime = sessionTime; }

    public void setStartDate(String startDate) { this.startDate = startDate; }

    public void setTotal(double total) { this.total = total; }

    public void setTotalSeconds(double totalSeconds) { this.totalSeconds = totalSeconds; }

    public void setUserId(long userId) { this.userId = userId; }

    public void setUserId(String userId) { this.userId = (long) toNumber(userId); }

    public void setWatched(long watched) { this.watched = watched; }

    public void setAccount(long account) { this.account = account; }

    /**
     * Fills account, not accountId, under the same toNumber rules.
     */
    public void setAccount(String account) { this.account = (long) toNumber(account); }

    public void setAccountCode(String accountCode) { this.accountCode = accountCode; }

    public void setAccountKey(long accountKey) { this.accountKey = String.valueOf(accountKey); }

    public void setAccountKey(String accountKey) { this.accountKey = accountKey; }

    public void setAccumulated(long accumulated) { this.accumulated = accumulated; }

    public void setActive(long active) { this.active = active; }

    public void setAttempts(int attempts) { this.attempts = attempts; }

    public void setBatchId(long batchId) { this.batchId = batchId; }

    public void setBitrate(double bitrate) { this.bitrate = bitrate; }

    public double getBitrate() { return bitrate; }

    /**
     * Writes accountKey, the same field as setAccountKey, rather than a field of its own.
     */
    public void setAccountRef(String accountRef) { this.accountKey = accountRef; }

    public void setBookId(long bookId) { this.bookId = bookId; }

    public void setBookmark(long bookmark) { this.bookmark = bookmark; }

    public void setBufferCount(long bufferCount) { this.bufferCount = bufferCount; }

    public void setCacheTime(long cacheTime) { this.cacheTime = cacheTime; }

    public void setCategory(long category) { this.category = category; }

    public void setCategoryId(long categoryId) { this.categoryId = categoryId; }

    public void setChapterId(long chapterId) { this.chapterId = chapterId; }

    public void setClassId(long classId) { this.classId = classId; }

    public void setCompletedAt(long completedAt) { this.completedAt = completedAt; }

    public void setContentId(long contentId) { this.contentId = contentId; }

    public void setCount(long count) { this.count = count; }

    public void setCourse(long course) { this.course = course; }

    public void setCourseKey(long courseKey) { this.courseKey = courseKey; }

    public void setCourseName(String courseName) { this.courseName = courseName; }

    public void setCreated(String created) { this.created = created; }

    public void setCreatedOn(String createdOn) { this.createdOn = createdOn; }

    public void setDataSize(long dataSize) { this.dataSize = dataSize; }

    public void setDate(String date) { this.date = date; }

    public void setDateText(String dateText) { this.dateText = dateText; }

    public void setDay(String day) { this.day = day; }

    public void setDeviceId(long deviceId) { this.deviceId = deviceId; }

    /**
     * Parses the text with toNumber, so a value containing letters stores 0 rather than failing;
     * ids must be numeric text to round-trip.
     */
    public void setDeviceId(String deviceId) { this.deviceId = (long) toNumber(deviceId); }

    public void setDeviceKey(String deviceKey) { this.deviceKey = deviceKey; }

    public void setDeviceSerial(String deviceSerial) { this.deviceSerial = deviceSerial; }

    public void setDisplayDate(String displayDate) { this.displayDate = displayDate; }

    /**
     * elapsed (long) and elapsedTime (int) are separate; each setter writes only its own field.
     */
    public void setElapsed(long elapsed) { this.elapsed = elapsed; }

    public void setElapsedTime(int elapsedTime) { this.elapsedTime = elapsedTime; }

    public void setEndDate(String endDate) { this.endDate = endDate; }

    public void setEndLabel(String endLabel) { this.endLabel = endLabel; }

    public void setEndPosition(long endPosition) { this.endPosition = endPosition; }

    public void setEnded(String ended) { this.ended = ended; }

    public void setEndedAt(long endedAt) { this.endedAt = endedAt; }

    /**
     * endedAt is separate from endTime, so closeSession ignores whatever is stored here.
     */
    public void setEndedAt(String endedAt) { this.endedAt = (long) toNumber(endedAt); }

    public void setEpisodeId(long episodeId) { this.episodeId = episodeId; }

    public void setErrorCount(long errorCount) { this.errorCount = errorCount; }

    public void setFileSize(long fileSize) { this.fileSize = fileSize; }

    public void setFlags(long flags) { this.flags = flags; }

    public void setFormat(String format) { this.format = format; }

    public void setFormattedDate(String formattedDate) { this.formattedDate = formattedDate; }

    public void setFormattedTime(String formattedTime) { this.formattedTime = formattedTime; }

    public void setId(long id) { this.id = id; }

    public void setInstituteId(long instituteId) { this.instituteId = instituteId; }

    public void setLabel(String label) { this.label = label; }

    public void setLanguage(String language) { this.language = language; }

    public void setLastDate(long lastDate) { this.lastDate = String.valueOf(lastDate); }

    public void setLastDate(String lastDate) { this.lastDate = lastDate; }

    public void setLastSeen(String lastSeen) { this.lastSeen = lastSeen; }

    public void setLessonId(long lessonId) { this.lessonId = lessonId; }

    public void setLessonId(String lessonId) { this.lessonId = (long) toNumber(lessonId); }

    public void setLevel(int level) { this.level = level; }

    public void setModifiedOn(String modifiedOn) { this.modifiedOn = modifiedOn; }

    public void setOffset(long offset) { this.offset = offset; }

    public void setOwnerId(long ownerId) { this.ownerId = ownerId; }

    public void setParentId(long parentId) { this.parentId = parentId; }

    public void setPauseCount(long pauseCount) { this.pauseCount = pauseCount; }

    public void setPausedTime(long pausedTime) { this.pausedTime = pausedTime; }

    public void setPlayedSeconds(double playedSeconds) { this.playedSeconds = playedSeconds; }

    /**
     * position, endPosition, startOffset, offset and bufferPosition are separate longs; each
     * setter writes only its own.
     */
    public void setPosition(long position) { this.position = position; }

    public void setProductId(long productId) { this.productId = productId; }

    public void setRate(double rate) { this.rate = rate; }

    public void setReadingId(long readingId) { this.readingId = readingId; }

    public void setRecordedDate(String recordedDate) { this.recordedDate = recordedDate; }

    public void setSavedId(long savedId) { this.savedId = savedId; }

    public void setSavedStart(long savedStart) { this.savedStart = savedStart; }

    public void setSeconds(int seconds) { this.seconds = seconds; }

    public void setSection(long section) { this.section = section; }

    public void setSegment(long segment) { this.segment = segment; }

    public void setSegmentDate(String segmentDate) { this.segmentDate = segmentDate; }

    public void setSegmentIndex(long segmentIndex) { this.segmentIndex = segmentIndex; }

    public void setSequence(int sequence) { this.sequence = sequence; }

    public void setSerial(long serial) { this.serial = serial; }

    public void setSessionCode(long sessionCode) { this.sessionCode = sessionCode; }

    public void setSessionCount(int sessionCount) { this.sessionCount = sessionCount; }

    public void setSessionKey(String sessionKey) { this.sessionKey = sessionKey; }

    public void setSessionType(int sessionType) { this.sessionType = sessionType; }

    public void setSlot(long slot) { this.slot = slot; }

    public void setSource(String source) { this.source = source; }

    public void setSourceId(long sourceId) { this.sourceId = sourceId; }

    public void setSourceInstituteId(long sourceInstituteId) { this.sourceInstituteId = sourceInstituteId; }

    public void setStamp(String stamp) { this.stamp = stamp; }

    public void setStartLabel(String startLabel) { this.startLabel = startLabel; }

    public void setStartOffset(long startOffset) { this.startOffset = startOffset; }

    /**
     * startTime, startedAt, sessionStart, savedStart and startMillis are separate fields; each
     * setter writes only its own.
     */
    public void setStartTime(long startTime) { this.startTime = startTime; }

    public void setStartTime(String startTime) { this.startTime = (long) toNumber(startTime); }

    public void setStartedAt(long startedAt) { this.startedAt = startedAt; }

    public void setState(long state) { this.state = state; }

    public void setStatus(long status) { this.status = status; }

    public void setStatus(String status) { this.status = (long) toNumber(status); }

    public void setStoredId(long storedId) { this.storedId = storedId; }

    public void setStoredValue(long storedValue) { this.storedValue = storedValue; }

    public void setStudentId(long studentId) { this.studentId = studentId; }

    public void setSubjectId(long subjectId) { this.subjectId = subjectId; }

    /**
     * syncedAt is an int, so a long time value has to be narrowed by the caller before it fits;
     * this setter stores whatever int it gets and leaves syncStatus alone.
     */
    public void setSyncedAt(int syncedAt) { this.syncedAt = syncedAt; }

    public void setTimeLabel(String timeLabel) { this.timeLabel = timeLabel; }

    public void setTimestamp(long timestamp) { this.timestamp = String.valueOf(timestamp); }

    /**
     * Stores the text as given, with no parsing, unlike the String setters of the numeric fields.
     */
    public void setTimestamp(String timestamp) { this.timestamp = timestamp; }

    public void setTitle(String title) { this.title = title; }

    public void setTopicId(long topicId) { this.topicId = topicId; }

    public void setTotalWatched(double totalWatched) { this.totalWatched = totalWatched; }

    public void setUnitId(long unitId) { this.unitId = unitId; }

    public void setUpdated(long updated) { this.updated = updated; }

    public void setUserName(String userName) { this.userName = userName; }

    public void setVersion(long version) { this.version = version; }

    public void setViews(int views) { this.views = views; }

    public void setWatchedSeconds(double watchedSeconds) { this.watchedSeconds = watchedSeconds; }

    /** Marks the session as taken for upload. */
    public void prepareForUpload() {
        // Sets syncStatus to 1 whatever it held, so repeated calls are harmless; it neither checks
        // nor changes any other field.
        syncStatus = 1;
    }

    /** Ends a session still open, at the current time. */
    public void closeSession() {
        // A zero endTime counts as not yet ended; any non-zero value, a negative one included, is
        // kept, so a second call does not move an earlier end.
        if (endTime == 0) {
            // Uses wall-clock milliseconds since the epoch, so values passed to setEndTime need
            // that same unit for start and end to compare; a device clock change shifts the
            // result.
            endTime = System.currentTimeMillis();
        }
    }

    // members the live player's first-view record (VOD.PlaybackProgressTask) uses
    long updatedAt;
    /**
     * editedAt has only a long setter, unlike updatedAt, which also takes text.
     */
    long editedAt;
    String tag;

    public void setUpdatedAt(long updatedAt) { this.updatedAt = updatedAt; }

    /**
     * Parses text into updatedAt under toNumber's rules, so "1.5e3" stores 1500 and unparsable
     * text stores 0.
     */
    public void setUpdatedAt(String updatedAt) { this.updatedAt = (long) toNumber(updatedAt); }

    /**
     * Parses into startedAt only; startTime keeps its own value.
     */
    public void setStartedAt(String startedAt) { this.startedAt = (long) toNumber(startedAt); }

    public void setSection(String section) { this.section = (long) toNumber(section); }

    public void setEditedAt(long editedAt) { this.editedAt = editedAt; }

    /**
     * Stores the decimal text, overwriting whatever setLastSeen(String) stored, since both
     * overloads share lastSeen.
     */
    public void setLastSeen(long lastSeen) { this.lastSeen = String.valueOf(lastSeen); }

    public void setTag(String tag) { this.tag = tag; }

    // members the Ant Media player's first-view record (VOD.PlaybackProgressSaver) uses
    String deviceName;
    long itemId;
    String published;
    long key;
    String excerpt;

    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }

    /**
     * Writes the long field updated, not updatedAt; the two are separate fields.
     */
    public void setUpdated(String updated) { this.updated = (long) toNumber(updated); }

    public void setItemId(long itemId) { this.itemId = itemId; }

    public void setPublished(String published) { this.published = published; }

    public void setKey(long key) { this.key = key; }

    public void setExcerpt(String excerpt) { this.excerpt = excerpt; }

    /**
     * Converts text to a number for the String setters: it trims surrounding whitespace, parses as
     * double, and answers 0 for null or any text Double.parseDouble rejects; callers then cast to
     * long, which truncates toward zero and clamps values beyond the long range, e.g. "1e30"
     * becomes Long.MAX_VALUE and "NaN" ends as 0.
     */
    private static double toNumber(String text) {
        try {
            // The null check comes first because calling trim on null would throw a
            // NullPointerException, which the catch below does not handle.
            return text == null ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            // Returning 0 keeps the setters from throwing on bad input, at the cost of storing 0
            // with no sign of the failure.
            return 0;
        }
    }

    /**
     * Each field in this group except sessionTotal has a setter and no getter; sessionTotal has
     * only a getter, so it reads 0.0 unless package code assigns it.
     */
    long bufferPosition;
    /**
     * chapterRef and resumeChapter are separate from chapterId; setting one leaves the others
     * unchanged.
     */
    long chapterRef;
    /**
     * durationMs is a long separate from duration and durationMillis.
     */
    long durationMs;
    long resumeChapter;
    /**
     * categoryKey, categoryRef and categoryBase are distinct from category and categoryId declared
     * earlier; each keeps its own value.
     */
    long categoryKey;
    long categoryRef;
    long startMillis;
    double sessionTotal;
    String fullTitle;
    String categoryBase;

    public double getSessionTotal() { return sessionTotal; }

    public void setBufferPosition(long bufferPosition) { this.bufferPosition = bufferPosition; }

    public void setChapterRef(long chapterRef) { this.chapterRef = chapterRef; }

    public void setDurationMs(long durationMs) { this.durationMs = durationMs; }

    public void setResumeChapter(long resumeChapter) { this.resumeChapter = resumeChapter; }

    public void setCategoryKey(long categoryKey) { this.categoryKey = categoryKey; }

    public void setCategoryRef(long categoryRef) { this.categoryRef = categoryRef; }

    public void setStartMillis(long startMillis) { this.startMillis = startMillis; }

    public void setFullTitle(String fullTitle) { this.fullTitle = fullTitle; }

    public void setCategoryBase(String categoryBase) { this.categoryBase = categoryBase; }
}
