/*
 * Stores one content and download record as plain per-instance state, in a subclass of the
 * library's DownloadItem. Nearly every method reads or writes a single field with no checks.
 * Values therefore stay at Java defaults (0 or null) until set, except maxViews, which starts at
 * -1. A few setters convert on the way in. Numeric arguments are stored as decimal text for
 * fileId, count, endDate, startTime, startDate and endTime. Long arguments are narrowed to int for
 * categoryId and courseId. Text is parsed through toNumber for chapterId, subjectId, timestamp,
 * createdAt and updatedAt, and null or unparsable text gives 0. No method needs another to have
 * run first.
 */
package com.drabevan.sarda.Models;

import ir.siaray.downloadmanagerplus.interfaces.DownloadListener;
import ir.siaray.downloadmanagerplus.model.DownloadItem;

public class DownloadEntry extends DownloadItem {
    /**
     * Most fields are package-private, so any class in com.drabevan.sarda.Models can read or write
     * them without the accessors. Only updatedAt, surfaceView, progressListener and maxViews are
     * private and reachable solely through their getters and setters.
     */
    String sourceName;
    long duration;
    String dateValid;
    int attempts;
    int bitDepth;
    int level;
    long lastSeen;
    String hostName;
    String deviceDateText;
    String savedFileName;
    String code;
    /**
     * Kept as text even though its only setter takes a long, so getStartTime hands back a String
     * such as "90000" rather than a number.
     */
    String startTime;
    long modifiedAt;
    int quality;
    String prefix;
    String filePath;
    long elapsed;
    int retryCount;
    long dateGenerated;
    String expiryDate;
    long lastUpdateTime;
    long fileGeneratedAt;
    String categoryKey;
    int contentId;
    String currentDate;
    String category;
    long mediaId;
    String label;
    int playerStatus;
    /**
     * Both setCourseId overloads write this int. The long overload casts, which keeps only the low
     * 32 bits.
     */
    int courseId;
    String savedTimestamp;
    long durationMs;
    /**
     * Text that is filled only from a long through setStartDate. It is null before that call and a
     * decimal string after it, "0" included.
     */
    String startDate;
    String savedDuration;
    int timeout;
    private long updatedAt;
    int depth;
    int timeoutGc;
    String videoSwitcherCrop;
    String videoTypeScale;
    String name;
    String seekPosition;
    int totalSize;
    int allowDown;
    private String surfaceView;
    String queryId;
    int weekCode;
    int parentId;
    /**
     * A text field with two setters, one taking a String and one taking an int. Either way
     * getCount returns a String, so a caller that needs a number must parse it.
     */
    String count;
    int rank;
    String heading;
    String playbackPosition;
    int batchSize;
    /**
     * Like startDate, this String is written only from a long, so it holds null or the decimal
     * form of that long.
     */
    String endDate;
    long startedAt;
    int weekday;
    String outline;
    long fileStamp;
    String subject;
    int fileExtension;
    int autoPlay;
    String segmentIndex;
    long fileDuration;
    String formattedNow;
    String weekOfMonth;
    String ownerId;
    int index;
    String preferences;
    String summary;
    String cleanupTimer;
    String dialogTitle;
    String region;
    /**
     * A String field whose only setter takes an int. Through this class's methods it is therefore
     * either null or a decimal integer string.
     */
    String fileId;
    long byteCount;
    String revision;
    long sentCount;
    int playerLayout;
    String tagList;
    long accountId;
    /**
     * Held by reference only. No method in this class calls it; it is stored by the setter and
     * returned by the getter.
     */
    private DownloadListener progressListener;
    String categoryName;
    String caption;
    String folderName;
    String pathText;
    String expiry;
    String note;
    int layout;
    int dayCount;
    String card;
    String origin;
    long lessonId;
    String trackName;
    int priority;
    long createdAt;
    String tag;
    int accumulatedSeconds;
    String nextOccurrence;
    String alias;
    int sessions;
    String associated;
    int lane;
    int planRows;
    String parentFolderId;
    String details;
    /**
     * Starts at -1 instead of the 0 that other numeric fields default to, so getMaxViews on a
     * fresh entry returns -1 until setMaxViews runs.
     */
    private long maxViews = -1L;

    public long getElapsed() {
        return elapsed;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setBitDepth(int bitDepth) {
        this.bitDepth = bitDepth;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

    /**
     * Each of setDuration, setDurationMs, setElapsed and setFileDuration writes only its own
     * field. Nothing keeps those four values in step with one another.
     */
    public void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
    }

    public long getLastSeen() {
        return lastSeen;
    }

    public void setAutoPlay(int autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * Returns whichever setCount overload ran last. setCount("12") and setCount(12) both leave
     * "12" here.
     */
    public String getCount() {
        return count;
    }

    public void setSessions(int sessions) {
        this.sessions = sessions;
    }

    /**
     * Stored exactly as given, with no parsing. It is a separate field from the long timestamp, so
     * setting one leaves the other unchanged.
     */
    public void setSavedTimestamp(String savedTimestamp) {
        this.savedTimestamp = savedTimestamp;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }

    public void setAccumulatedSeconds(int accumulatedSeconds) {
        this.accumulatedSeconds = accumulatedSeconds;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCaption() {
        return caption;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setStartedAt(long startedAt) {
        this.startedAt = startedAt;
    }

    public int getPlayerLayout() {
        return playerLayout;
    }

    public String getName() {
        return name;
    }

    public void setFileGeneratedAt(long fileGeneratedAt) {
        this.fileGeneratedAt = fileGeneratedAt;
    }

    public String getFormattedNow() {
        return formattedNow;
    }

    public int getIndex() {
        return index;
    }

    public void setTimeoutGc(int timeoutGc) {
        this.timeoutGc = timeoutGc;
    }

    /**
     * Returns null until setFileId runs. After setFileId(42) it returns the string "42".
     */
    public String getFileId() {
        return fileId;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public long getDuration() {
        return duration;
    }

    public String getTagList() {
        return tagList;
    }

    public void setFormattedNow(String formattedNow) {
        this.formattedNow = formattedNow;
    }

    public String getRevision() {
        return revision;
    }

    public int getTimeoutGc() {
        return timeoutGc;
    }

    public String getSubject() {
        return subject;
    }

    public void setPlayerStatus(int playerStatus) {
        this.playerStatus = playerStatus;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public String getOutline() {
        return outline;
    }

    public long getStartedAt() {
        return startedAt;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSeekPosition() {
        return seekPosition;
    }

    public void setCategoryKey(String categoryKey) {
        this.categoryKey = categoryKey;
    }

    public String getPlaybackPosition() {
        return playbackPosition;
    }

    public int getAllowDown() {
        return allowDown;
    }

    public void setSentCount(long sentCount) {
        this.sentCount = sentCount;
    }

    public String getHeading() {
        return heading;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public long getMediaId() {
        return mediaId;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getTag() {
        return tag;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public int getBitDepth() {
        return bitDepth;
    }

    public void setDeviceDateText(String deviceDateText) {
        this.deviceDateText = deviceDateText;
    }

    public int getRank() {
        return rank;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public void setLane(int lane) {
        this.lane = lane;
    }

    public int getPlayerStatus() {
        return playerStatus;
    }

    public int getDayCount() {
        return dayCount;
    }

    public long getLessonId() {
        return lessonId;
    }

    public int getSessions() {
        return sessions;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setWeekOfMonth(String weekOfMonth) {
        this.weekOfMonth = weekOfMonth;
    }

    public int getFileExtension() {
        return fileExtension;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * String.valueOf keeps the sign and all digits, so setFileId(Integer.MIN_VALUE) stores
     * "-2147483648". Any int is accepted without a range check.
     */
    public void setFileId(int fileId) {
        this.fileId = String.valueOf(fileId);
    }

    public String getPrefix() {
        return prefix;
    }

    public String getTrackName() {
        return trackName;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFileDuration(long fileDuration) {
        this.fileDuration = fileDuration;
    }

    public int getAttempts() {
        return attempts;
    }

    public int getPriority() {
        return priority;
    }

    public int getAutoPlay() {
        return autoPlay;
    }

    public String getAlias() {
        return alias;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public int getParentId() {
        return parentId;
    }

    public int getAccumulatedSeconds() {
        return accumulatedSeconds;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public int getLane() {
        return lane;
    }

    /**
     * This overload stores the long unchanged. An int argument such as setUpdatedAt(5) widens to
     * long and lands here rather than in the String overload.
     */
    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setSeekPosition(String seekPosition) {
        this.seekPosition = seekPosition;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public long getFileDuration() {
        return fileDuration;
    }

    public long getSentCount() {
        return sentCount;
    }

    public void setAllowDown(int allowDown) {
        this.allowDown = allowDown;
    }

    public void setPlayerLayout(int playerLayout) {
        this.playerLayout = playerLayout;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTagList(String tagList) {
        this.tagList = tagList;
    }

    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPlaybackPosition(String playbackPosition) {
        this.playbackPosition = playbackPosition;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    public void setFileExtension(int fileExtension) {
        this.fileExtension = fileExtension;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getCategoryKey() {
        return categoryKey;
    }

    public long getFileGeneratedAt() {
        return fileGeneratedAt;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getWeekOfMonth() {
        return weekOfMonth;
    }

    public String getSavedTimestamp() {
        return savedTimestamp;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getDeviceDateText() {
        return deviceDateText;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getLabel() {
        return label;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getRegion() {
        return region;
    }

    public String getPreferences() {
        return preferences;
    }

    public int getDepth() {
        return depth;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDateGenerated(long dateGenerated) {
        this.dateGenerated = dateGenerated;
    }

    public String getParentFolderId() {
        return parentFolderId;
    }

    public String getSavedDuration() {
        return savedDuration;
    }

    /**
     * Returns text, not a number. After setEndDate(86400L) it gives "86400".
     */
    public String getEndDate() {
        return endDate;
    }

    public int getLevel() {
        return level;
    }

    public void setPreferences(String preferences) {
        this.preferences = preferences;
    }

    /**
     * Converts with String.valueOf, so negative values keep their minus sign: setEndDate(-1L)
     * stores "-1".
     */
    public void setEndDate(long endDate) {
        this.endDate = String.valueOf(endDate);
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public String getSavedFileName() {
        return savedFileName;
    }

    public void setByteCount(long byteCount) {
        this.byteCount = byteCount;
    }

    public String getCategory() {
        return category;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public void setQueryId(String queryId) {
        this.queryId = queryId;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public void setSegmentIndex(String segmentIndex) {
        this.segmentIndex = segmentIndex;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public int getPlanRows() {
        return planRows;
    }

    public void setVideoSwitcherCrop(String videoSwitcherCrop) {
        this.videoSwitcherCrop = videoSwitcherCrop;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getWeekCode() {
        return weekCode;
    }

    public void setFileStamp(long fileStamp) {
        this.fileStamp = fileStamp;
    }

    public String getVideoSwitcherCrop() {
        return videoSwitcherCrop;
    }

    public int getLayout() {
        return layout;
    }

    public int getContentId() {
        return contentId;
    }

    public void setSavedDuration(String savedDuration) {
        this.savedDuration = savedDuration;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setWeekCode(int weekCode) {
        this.weekCode = weekCode;
    }

    public int getWeekday() {
        return weekday;
    }

    public String getAssociated() {
        return associated;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setNextOccurrence(String nextOccurrence) {
        this.nextOccurrence = nextOccurrence;
    }

    public String getNextOccurrence() {
        return nextOccurrence;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getCard() {
        return card;
    }

    public void setPlanRows(int planRows) {
        this.planRows = planRows;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDateValid() {
        return dateValid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setDateValid(String dateValid) {
        this.dateValid = dateValid;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public String getCode() {
        return code;
    }

    public long getByteCount() {
        return byteCount;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setVideoTypeScale(String videoTypeScale) {
        this.videoTypeScale = videoTypeScale;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setParentFolderId(String parentFolderId) {
        this.parentFolderId = parentFolderId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public String getPathText() {
        return pathText;
    }

    public long getFileStamp() {
        return fileStamp;
    }

    public long getDateGenerated() {
        return dateGenerated;
    }

    public String getSegmentIndex() {
        return segmentIndex;
    }

    public void setModifiedAt(long modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public void setPathText(String pathText) {
        this.pathText = pathText;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public String getQueryId() {
        return queryId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getVideoTypeScale() {
        return videoTypeScale;
    }

    public String getSummary() {
        return summary;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getHostName() {
        return hostName;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public void setSavedFileName(String savedFileName) {
        this.savedFileName = savedFileName;
    }

    public int getQuality() {
        return quality;
    }

    public String getOrigin() {
        return origin;
    }

    public void setAssociated(String associated) {
        this.associated = associated;
    }

    public long getModifiedAt() {
        return modifiedAt;
    }

    public void setWeekday(int weekday) {
        this.weekday = weekday;
    }

    /**
     * The long is turned into its decimal string before storing, so setStartTime(90000L) leaves
     * getStartTime() returning "90000".
     */
    public void setStartTime(long startTime) {
        this.startTime = String.valueOf(startTime);
    }

    public String getNote() {
        return note;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    /**
     * Accepts any long with no check. Passing -1 puts the field back to its starting value.
     */
    public void setMaxViews(long maxViews) {
        this.maxViews = maxViews;
    }

    public void setSurfaceView(String surfaceView) {
        this.surfaceView = surfaceView;
    }

    public String getSurfaceView() {
        return surfaceView;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

    public long getMaxViews() {
        return maxViews;
    }

    public String getCleanupTimer() {
        return cleanupTimer;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public String getDetails() {
        return details;
    }

    /**
     * As with setEndDate, the value is stored as decimal text: setStartDate(0L) leaves "0", which
     * is no longer null.
     */
    public void setStartDate(long startDate) {
        this.startDate = String.valueOf(startDate);
    }

    public String getStartDate() {
        return startDate;
    }

    public void setCleanupTimer(String cleanupTimer) {
        this.cleanupTimer = cleanupTimer;
    }

    /**
     * Replaces any listener stored earlier. Passing null clears it, and getProgressListener then
     * returns null.
     */
    public void setProgressListener(DownloadListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public DownloadListener getProgressListener() {
        return progressListener;
    }

    /**
     * A second run of package-private fields. Some of them have a getter but no setter in this
     * class, such as accessKey, accessMode, alternateLink, attemptCount, chapterIndex,
     * contentType, contentUrl and cover. Those keep their defaults unless same-package code
     * assigns them directly.
     */
    String accessKey;
    int accessMode;
    String alternateLink;
    int attemptCount;
    int categoryId;
    int chapterId;
    int chapterIndex;
    String chapterName;
    String contentFileName;
    int contentType;
    String contentUrl;
    String cover;
    int downloadStatus;
    int durationSeconds;
    String endTime;
    String examName;
    int examNavigation;
    String fileName;
    long fileSize;
    long id;
    String instructions;
    String key;
    String link;
    String listener;
    String negativeMarking;
    int orderIndex;
    long packageId;
    int pageCount;
    int partNumber;
    String previewUrl;
    int questionNavigation;
    long requiredSpace;
    String source;
    long sourceId;
    int status;
    int statusCode;
    long subjectId;
    String subjectName;
    String subtitle;
    String theoryEndDate;
    String theoryStartDate;
    long timestamp;
    String totalMarks;
    int type;
    String url;
    String validFrom;
    String validTo;
    int viewLimit;
    /**
     * From here to width, every field has a setter below. Getters exist only for itemId, itemKey,
     * moduleId, path, recordId, size, thumbnailUrl and version, so any other field in this run can
     * be read back only by same-package code.
     */
    int achievementAutoPublic;
    String actDicPath;
    String appliedPromoCode;
    int assessmentAutoPublic;
    String assessmentTypeId;
    String batchId;
    String batchName;
    int bytes;
    int completeFlag;
    int contentAutoPublic;
    String contentLink;
    String createdOn;
    long cumulativeMediaTime;
    String date;
    int degreeControllerFlag;
    int deviceCount;
    long deviceId;
    String deviceName;
    int devicePresent;
    int downloadState;
    long downloaded;
    int downloadedFlag;
    long endedAt;
    long entryId;
    long expireDays;
    int flags;
    int flashPlayerFlag;
    int folderAutoPublic;
    int height;
    String hoverIconUrl;
    String iconUrl;
    int introVideoFlag;
    String ipAddress;
    int isNew;
    long itemId;
    String itemKey;
    int kind;
    long lastSyncTime;
    String liveSettingsUrl;
    String localPath;
    String localThumbnailPath;
    String location;
    String macAddress;
    int maxAttempts;
    long maxTimeAllowed;
    String mediumId;
    String mediumName;
    int mode;
    String modelName;
    long moduleId;
    int moduleRank;
    String notificationMode;
    String notificationUrl;
    long parentCategoryId;
    String partId;
    String partName;
    String path;
    int position;
    String productCode;
    int progress;
    long recordId;
    long refId;
    int reportControllerFlag;
    int resourceAutoPublic;
    String scheduleId;
    String scheduleTypeId;
    long segmentLength;
    String selectedIconUrl;
    int sequentialModules;
    String seriesId;
    String seriesName;
    String serverStartDate;
    long size;
    String sku;
    int sortIndex;
    int standAloneModules;
    String standardId;
    String standardName;
    int state;
    String subTitle;
    long syncCreationInterval;
    int syncEnabled;
    int syncUseVpn;
    String templateCode;
    String termsAndConditions;
    String thumbnailUrl;
    String tokenV2;
    long tutorialCount;
    String typeName;
    long userId;
    int userRoleId;
    String userRoleName;
    int version;
    String versionName;
    int watermarkFlag;
    int width;

    public String getAccessKey() {
        return accessKey;
    }

    public int getAccessMode() {
        return accessMode;
    }

    public String getAlternateLink() {
        return alternateLink;
    }

    /**
     * Reads attemptCount, which no setter here writes. setAttempts writes the separate attempts
     * field, so calling it does not change this result.
     */
    public int getAttemptCount() {
        return attemptCount;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getContentFileName() {
        return contentFileName;
    }

    public int getContentType() {
        return contentType;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getCover() {
        return cover;
    }

    /**
     * downloadStatus, downloadState and downloadedFlag are three separate ints, each written only
     * by its own setter. Updating one leaves the other two as they were.
     */
    public int getDownloadStatus() {
        return downloadStatus;
    }

    public int getDurationSeconds() {
        return durationSeconds;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExamName() {
        return examName;
    }

    public int getExamNavigation() {
        return examNavigation;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getId() {
        return id;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getKey() {
        return key;
    }

    public String getLink() {
        return link;
    }

    public String getListener() {
        return listener;
    }

    public String getNegativeMarking() {
        return negativeMarking;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public long getPackageId() {
        return packageId;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPartNumber() {
        return partNumber;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public int getQuestionNavigation() {
        return questionNavigation;
    }

    public long getRequiredSpace() {
        return requiredSpace;
    }

    public String getSource() {
        return source;
    }

    public long getSourceId() {
        return sourceId;
    }

    public int getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public long getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    /**
     * Reads subtitle. setSubTitle writes the separately spelled subTitle field, so it never
     * changes this result.
     */
    public String getSubtitle() {
        return subtitle;
    }

    public String getTheoryEndDate() {
        return theoryEndDate;
    }

    public String getTheoryStartDate() {
        return theoryStartDate;
    }

    /**
     * Returns whatever the most recent setTimestamp call stored, whether that call took a long or
     * text.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public String getTotalMarks() {
        return totalMarks;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public String getValidTo() {
        return validTo;
    }

    public int getViewLimit() {
        return viewLimit;
    }

    /**
     * When called with an int literal, overload resolution picks this setter over the long one, so
     * setCategoryId(5) stores 5 with no cast.
     */
    public void setCategoryId(int categoryId) { this.categoryId = categoryId; }

    /**
     * The int cast keeps only the low 32 bits: 4294967301L (2^32 + 5) is stored as 5, and
     * 2147483648L becomes -2147483648.
     */
    public void setCategoryId(long categoryId) { this.categoryId = (int) categoryId; }

    /**
     * The parsed double is cast to int, which truncates toward zero. "7.9" becomes 7, "-2.5"
     * becomes -2, " 8 " becomes 8, and "3000000000" clamps to 2147483647. Null or "abc" gives 0.
     */
    public void setChapterId(String chapterId) { this.chapterId = (int) toNumber(chapterId); }

    public void setChapterName(String chapterName) { this.chapterName = chapterName; }

    public void setContentFileName(String contentFileName) { this.contentFileName = contentFileName; }

    public void setDownloadStatus(int downloadStatus) { this.downloadStatus = downloadStatus; }

    /**
     * Stores the decimal text of the long, so getEndTime returns a String such as "120" after
     * setEndTime(120L).
     */
    public void setEndTime(long endTime) { this.endTime = String.valueOf(endTime); }

    public void setFileName(String fileName) { this.fileName = fileName; }

    public void setFileSize(long fileSize) { this.fileSize = fileSize; }

    public void setId(long id) { this.id = id; }

    public void setSourceId(long sourceId) { this.sourceId = sourceId; }

    public void setStatus(int status) { this.status = status; }

    /**
     * The value passes through a double before the cast to long, so "42.99" becomes 42 and
     * unparsable text becomes 0.
     */
    public void setSubjectId(String subjectId) { this.subjectId = (long) toNumber(subjectId); }

    public void setSubjectName(String subjectName) { this.subjectName = subjectName; }

    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    /**
     * Because the text passes through a double, integers beyond 2^53 do not survive exactly:
     * "9007199254740993" is stored as 9007199254740992. A null argument selects this overload and
     * stores 0.
     */
    public void setTimestamp(String timestamp) { this.timestamp = (long) toNumber(timestamp); }

    public void setType(int type) { this.type = type; }

    public void setUrl(String url) { this.url = url; }

    public void setAchievementAutoPublic(int achievementAutoPublic) { this.achievementAutoPublic = achievementAutoPublic; }

    public void setActDicPath(String actDicPath) { this.actDicPath = actDicPath; }

    public void setAppliedPromoCode(String appliedPromoCode) { this.appliedPromoCode = appliedPromoCode; }

    public void setAssessmentAutoPublic(int assessmentAutoPublic) { this.assessmentAutoPublic = assessmentAutoPublic; }

    public void setAssessmentTypeId(String assessmentTypeId) { this.assessmentTypeId = assessmentTypeId; }

    public void setBatchId(String batchId) { this.batchId = batchId; }

    public void setBatchName(String batchName) { this.batchName = batchName; }

    public void setBytes(int bytes) { this.bytes = bytes; }

    public void setCompleteFlag(int completeFlag) { this.completeFlag = completeFlag; }

    public void setContentAutoPublic(int contentAutoPublic) { this.contentAutoPublic = contentAutoPublic; }

    public void setContentLink(String contentLink) { this.contentLink = contentLink; }

    public void setCreatedOn(String createdOn) { this.createdOn = createdOn; }

    public void setCumulativeMediaTime(long cumulativeMediaTime) { this.cumulativeMediaTime = cumulativeMediaTime; }

    public void setDate(String date) { this.date = date; }

    public void setDegreeControllerFlag(int degreeControllerFlag) { this.degreeControllerFlag = degreeControllerFlag; }

    public void setDeviceCount(int deviceCount) { this.deviceCount = deviceCount; }

    public void setDeviceId(long deviceId) { this.deviceId = deviceId; }

    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }

    public void setDevicePresent(int devicePresent) { this.devicePresent = devicePresent; }

    public void setDownloadState(int downloadState) { this.downloadState = downloadState; }

    public void setDownloaded(long downloaded) { this.downloaded = downloaded; }

    public void setDownloadedFlag(int downloadedFlag) { this.downloadedFlag = downloadedFlag; }

    public void setEndedAt(long endedAt) { this.endedAt = endedAt; }

    public void setEntryId(long entryId) { this.entryId = entryId; }

    public void setExpireDays(long expireDays) { this.expireDays = expireDays; }

    public void setFlags(int flags) { this.flags = flags; }

    public void setFlashPlayerFlag(int flashPlayerFlag) { this.flashPlayerFlag = flashPlayerFlag; }

    public void setFolderAutoPublic(int folderAutoPublic) { this.folderAutoPublic = folderAutoPublic; }

    public void setHeight(int height) { this.height = height; }

    public void setHoverIconUrl(String hoverIconUrl) { this.hoverIconUrl = hoverIconUrl; }

    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }

    public void setIntroVideoFlag(int introVideoFlag) { this.introVideoFlag = introVideoFlag; }

    public void setIpAddress(String ipAddress) { this.ipAddress = ipAddress; }

    public void setIsNew(int isNew) { this.isNew = isNew; }

    public void setItemId(long itemId) { this.itemId = itemId; }

    public void setItemKey(String itemKey) { this.itemKey = itemKey; }

    public void setKind(int kind) { this.kind = kind; }

    public void setLastSyncTime(long lastSyncTime) { this.lastSyncTime = lastSyncTime; }

    public void setLiveSettingsUrl(String liveSettingsUrl) { this.liveSettingsUrl = liveSettingsUrl; }

    public void setLocalPath(String localPath) { this.localPath = localPath; }

    public void setLocalThumbnailPath(String localThumbnailPath) { this.localThumbnailPath = localThumbnailPath; }

    public void setLocation(String location) { this.location = location; }

    public void setMacAddress(String macAddress) { this.macAddress = macAddress; }

    public void setMaxAttempts(int maxAttempts) { this.maxAttempts = maxAttempts; }

    public void setMaxTimeAllowed(long maxTimeAllowed) { this.maxTimeAllowed = maxTimeAllowed; }

    public void setMediumId(String mediumId) { this.mediumId = mediumId; }

    public void setMediumName(String mediumName) { this.mediumName = mediumName; }

    public void setMode(int mode) { this.mode = mode; }

    public void setModelName(String modelName) { this.modelName = modelName; }

    public void setModuleId(long moduleId) { this.moduleId = moduleId; }

    public void setModuleRank(int moduleRank) { this.moduleRank = moduleRank; }

    public void setNotificationMode(String notificationMode) { this.notificationMode = notificationMode; }

    public void setNotificationUrl(String notificationUrl) { this.notificationUrl = notificationUrl; }

    public void setParentCategoryId(long parentCategoryId) { this.parentCategoryId = parentCategoryId; }

    public void setPartId(String partId) { this.partId = partId; }

    public void setPartName(String partName) { this.partName = partName; }

    public void setPath(String path) { this.path = path; }

    public void setPosition(int position) { this.position = position; }

    public void setProductCode(String productCode) { this.productCode = productCode; }

    public void setProgress(int progress) { this.progress = progress; }

    public void setRecordId(long recordId) { this.recordId = recordId; }

    public void setRefId(long refId) { this.refId = refId; }

    public void setReportControllerFlag(int reportControllerFlag) { this.reportControllerFlag = reportControllerFlag; }

    public void setResourceAutoPublic(int resourceAutoPublic) { this.resourceAutoPublic = resourceAutoPublic; }

    public void setScheduleId(String scheduleId) { this.scheduleId = scheduleId; }

    public void setScheduleTypeId(String scheduleTypeId) { this.scheduleTypeId = scheduleTypeId; }

    public void setSegmentLength(long segmentLength) { this.segmentLength = segmentLength; }

    public void setSelectedIconUrl(String selectedIconUrl) { this.selectedIconUrl = selectedIconUrl; }

    public void setSequentialModules(int sequentialModules) { this.sequentialModules = sequentialModules; }

    public void setSeriesId(String seriesId) { this.seriesId = seriesId; }

    public void setSeriesName(String seriesName) { this.seriesName = seriesName; }

    public void setServerStartDate(String serverStartDate) { this.serverStartDate = serverStartDate; }

    /**
     * The only setter for size, and it takes a long. An int argument widens to long, and getSize
     * near the end of the class reads the value back.
     */
    public void setSize(long size) { this.size = size; }

    public void setSku(String sku) { this.sku = sku; }

    public void setSortIndex(int sortIndex) { this.sortIndex = sortIndex; }

    public void setStandAloneModules(int standAloneModules) { this.standAloneModules = standAloneModules; }

    public void setStandardId(String standardId) { this.standardId = standardId; }

    public void setStandardName(String standardName) { this.standardName = standardName; }

    public void setState(int state) { this.state = state; }

    /**
     * Writes subTitle, not the subtitle field read by getSubtitle.
     */
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }

    public void setSyncCreationInterval(long syncCreationInterval) { this.syncCreationInterval = syncCreationInterval; }

    public void setSyncEnabled(int syncEnabled) { this.syncEnabled = syncEnabled; }

    public void setSyncUseVpn(int syncUseVpn) { this.syncUseVpn = syncUseVpn; }

    public void setTemplateCode(String templateCode) { this.templateCode = templateCode; }

    public void setTermsAndConditions(String termsAndConditions) { this.termsAndConditions = termsAndConditions; }

    public void setThumbnailUrl(String thumbnailUrl) { this.thumbnailUrl = thumbnailUrl; }

    public void setTokenV2(String tokenV2) { this.tokenV2 = tokenV2; }

    public void setTutorialCount(long tutorialCount) { this.tutorialCount = tutorialCount; }

    public void setTypeName(String typeName) { this.typeName = typeName; }

    public void setUserId(long userId) { this.userId = userId; }

    public void setUserRoleId(int userRoleId) { this.userRoleId = userRoleId; }

    public void setUserRoleName(String userRoleName) { this.userRoleName = userRoleName; }

    public void setVersion(int version) { this.version = version; }

    public void setVersionName(String versionName) { this.versionName = versionName; }

    public void setWatermarkFlag(int watermarkFlag) { this.watermarkFlag = watermarkFlag; }

    public void setWidth(int width) { this.width = width; }

    /**
     * An int argument selects this overload, which stores String.valueOf(count), so setCount(-3)
     * leaves "-3". A null argument cannot bind to int and goes to setCount(String) instead.
     */
    public void setCount(int count) { this.count = String.valueOf(count); }

    /**
     * Narrows exactly as setCategoryId(long) does. 4294967301L stores 5, while an int literal
     * picks setCourseId(int) and skips the cast.
     */
    public void setCourseId(long courseId) { this.courseId = (int) courseId; }

    /**
     * Parses through toNumber and then truncates: "1.9" stores 1, " 300 " stores 300, and "abc" or
     * null stores 0. Values above 2^53 lose exactness on the way through the double.
     */
    public void setCreatedAt(String createdAt) { this.createdAt = (long) toNumber(createdAt); }

    /**
     * Same parsing as setCreatedAt(String), but into the private updatedAt field. "12ab" gives 0,
     * and "1e3" gives 1000.
     */
    public void setUpdatedAt(String updatedAt) { this.updatedAt = (long) toNumber(updatedAt); }

    /**
     * Shared by every String-accepting numeric setter. A stored 0 can mean the text said "0", the
     * text was null, or the text did not parse.
     */
    private static double toNumber(String text) {
        try {
            // Whitespace around the number is trimmed before parsing. Double.parseDouble also
            // accepts forms such as "1e3" (1000.0) and "NaN". When callers cast, NaN becomes 0,
            // and values outside the target range clamp to its minimum or maximum.
            return text == null ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            // Only NumberFormatException is caught here. Null never reaches the parser because the
            // earlier test already returns 0 for it.
            return 0;
        }
    }

    /**
     * These seven fields have getters but no setters in this class. They stay null or 0 unless
     * code in the same package assigns them directly.
     */
    String fallbackUrl;
    String lastPlayed;
    String longDescription;
    String mcqEndDate;
    String mcqStartDate;
    int moduleOption;
    String shortDescription;

    public String getFallbackUrl() {
        return fallbackUrl;
    }

    public String getLastPlayed() {
        return lastPlayed;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public String getMcqEndDate() {
        return mcqEndDate;
    }

    public String getMcqStartDate() {
        return mcqStartDate;
    }

    public int getModuleOption() {
        return moduleOption;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    /**
     * Returns the long size field that setSize(long) writes.
     */
    public long getSize() {
        return size;
    }

    String model;
    /**
     * Reads model, while setModelName writes the separate modelName field. With no setter for
     * model in this class, this returns null unless same-package code assigns it.
     */
    public String getModel() {
        return model;
    }
    /**
     * Pairs with setItemKey and returns the string stored there unchanged.
     */
    public String getItemKey() {
        return itemKey;
    }
    public long getItemId() {
        return itemId;
    }
    /**
     * contentResumeId has no setter in this class, so it reads 0 unless same-package code assigns
     * it.
     */
    long contentResumeId;
    public long getContentResumeId() {
        return contentResumeId;
    }
    int fileStart;
    public int getFileStart() {
        return fileStart;
    }
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
    String expiresDate;
    public String getExpiresDate() {
        return expiresDate;
    }
    String author;
    public String getAuthor() {
        return author;
    }
    String language;
    public String getLanguage() {
        return language;
    }
    int screenshotFlag;
    public int getScreenshotFlag() {
        return screenshotFlag;
    }
    int seekFlag;
    public int getSeekFlag() {
        return seekFlag;
    }
    int playbackMode;
    public int getPlaybackMode() {
        return playbackMode;
    }
    int orientation;
    public int getOrientation() {
        return orientation;
    }
    int playerType;
    public int getPlayerType() {
        return playerType;
    }
    /**
     * Pairs with setVersion(int), which is the only writer of this field in the class.
     */
    public int getVersion() {
        return version;
    }
    long moduleRef;
    public long getModuleRef() {
        return moduleRef;
    }
    int accessLevel;
    public int getAccessLevel() {
        return accessLevel;
    }
    String deviceCode;
    public String getDeviceCode() {
        return deviceCode;
    }
    /**
     * Returns the long written by setModuleId. The separate moduleRef field, read by getModuleRef,
     * is not changed by that setter.
     */
    public long getModuleId() {
        return moduleId;
    }
    public String getPath() {
        return path;
    }
    int planId;
    public int getPlanId() {
        return planId;
    }
    public long getRecordId() {
        return recordId;
    }
    String thumbnail;
    public String getThumbnail() {
        return thumbnail;
    }
    /**
     * topicId has no setter here either, so this getter returns 0 unless same-package code assigns
     * it.
     */
    int topicId;
    public int getTopicId() {
        return topicId;
    }
}
