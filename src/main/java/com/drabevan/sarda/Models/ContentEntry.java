/*
 * Mutable record for one content item, storing strings, ints, longs, doubles and a boolean through
 * setters and getters that do no checks. Two overloads adapt input types on the way in.
 * setCreatedAt(int) keeps the number as decimal text, and setUpdatedAt(String) parses text into
 * the long field through toNumber, which yields 0 for null or unparsable input. A static decode
 * with several forwarding aliases turns encoded strings back into text using two alternating XOR
 * keys. It shares no state with the instance fields.
 */
package com.drabevan.sarda.Models;

public class ContentEntry {
    /**
     * Fields without a modifier are package-private, so code in this package can read the ones
     * that have only a setter here; unset fields stay null, 0 or 0.0.
     */
    String notes;
    String location;
    String ownerName;
    String alias;
    long sizeBytes;
    String category;
    String tag;
    long deadline;
    String headline;
    String mimeType;
    /**
     * createdTime, modifiedTime, updatedTime, startTime, deadline and expiry are long fields kept
     * apart from the later createdAt, updatedAt and other At fields; a setter of one family never
     * touches the other.
     */
    long createdTime;
    String subtitle;
    int version;
    int revision;
    String comment;
    int rank;
    int index;
    String owner;
    int sequence;
    int flags;
    /**
     * Unlike its neighbours this flag is private, so from other classes isEnabled and setEnabled
     * are the only way in; it starts false.
     */
    private boolean enabled;
    long modifiedTime;
    long expiry;
    String provider;
    long startTime;
    long updatedTime;
    int quality;

    public String getHeadline() {
        return headline;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getOwner() {
        return owner;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public String getLocation() {
        return location;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public long getSizeBytes() {
        return sizeBytes;
    }

    public String getComment() {
        return comment;
    }

    public String getCategory() {
        return category;
    }

    public long getExpiry() {
        return expiry;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public int getQuality() {
        return quality;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public long getDeadline() {
        return deadline;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public int getRank() {
        return rank;
    }

    public void setRevision(int revision) {
        this.revision = revision;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getSequence() {
        return sequence;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getNotes() {
        return notes;
    }

    public int getIndex() {
        return index;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getFlags() {
        return this.flags;
    }

    public int getVersion() {
        return version;
    }

    public void setStartTime(long t) {
        this.startTime = t;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getAlias() {
        return alias;
    }

    public int getRevision() {
        return revision;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getTag() {
        return tag;
    }

    public void setSizeBytes(long sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setExpiry(long expiry) {
        this.expiry = expiry;
    }

    public String getProvider() {
        return provider;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    // Undoes the alternating two-key XOR used on obfuscated strings, working from the end.
    public static String decode(String enc) {
        // The result has the input's length. Empty input returns an empty string, and null throws
        // a NullPointerException.
        char[] result = new char[enc.length()];
        int idx = result.length - 1;
        // Working backwards, the last character is XORed with 0x4F and the one before with 0x26,
        // alternating. For a 2-character input, index 1 uses 0x4F and index 0 uses 0x26. For 3
        // characters, index 0 uses 0x4F.
        while (idx >= 0) {
            result[idx] = (char) (enc.charAt(idx) ^ 0x4F);
            // This guard keeps an odd-length input from writing index -1 on the final pass.
            idx--; if(idx >= 0) {
                result[idx] = (char) (enc.charAt(idx) ^ 0x26);
                idx--;
            }
        }
        // Each index meets the same key for a given length, so applying decode to its own output
        // gives back the input.
        return new String(result);
    }

    /**
     * This method and the four after it are aliases whose result is exactly decode(value).
     */
    public static String decodeString(String value) {
        return decode(value);
    }

    public static String decodeTag(String value) {
        return decode(value);
    }

    public static String labelFor(String value) {
        return decode(value);
    }

    public static String lookup(String value) {
        return decode(value);
    }

    public static String lookupName(String value) {
        return decode(value);
    }

    /**
     * In this second block many fields have a setter but no getter. Time-like fields mix types:
     * createdAt and endDate are String, approvedAt is long, and expiresAt and scheduledAt are int,
     * so callers must pass the type each setter declares.
     */
    double totalValue;
    long approvedAt;
    long archivedAt;
    String body;
    String byline;
    String caption;
    int categoryId;
    String createdAt;
    long customerId;
    long deletedAt;
    int downloadFlag;
    long editedAt;
    String endDate;
    String excerpt;
    int expiresAt;
    long fileExpirationTime;
    int fileLinkAvailable;
    long fileSize;
    String fileUrl;
    String filterName;
    long indexedAt;
    String keywords;
    String language;
    long lockedAt;
    long mediaDuration;
    String mediaTitle;
    int mediaType;
    int mediaTypeTag;
    String moduleSubTitle;
    String moduleTypeName;
    long ownerId;
    String previewUrl;
    int retiredAt;
    int reviewedAt;
    int scheduledAt;
    double score;
    String section;
    int sectionId;
    String slug;
    int sortOrder;
    String source;
    String spinnerTitle;
    long startedAt;
    String subject;
    long updatedAt;
    long uploadTimestamp;
    long versionCode;
    long videoFileSize;
    String videoThumbnail;

    public double getTotalValue() {
        return totalValue;
    }

    public void setApprovedAt(long approvedAt) { this.approvedAt = approvedAt; }

    public void setArchivedAt(long archivedAt) { this.archivedAt = archivedAt; }

    public void setBody(String body) { this.body = body; }

    public void setByline(String byline) { this.byline = byline; }

    public void setCaption(String caption) { this.caption = caption; }

    public void setCategoryId(int categoryId) { this.categoryId = categoryId; }

    public int getCategoryId() { return categoryId; }

    /**
     * The int overload stores the number's decimal text, so setCreatedAt(42) leaves createdAt as
     * "42" and -5 becomes "-5". A String argument picks the other overload and is stored as given.
     */
    public void setCreatedAt(int createdAt) { this.createdAt = String.valueOf(createdAt); }

    public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }

    public void setCustomerId(long customerId) { this.customerId = customerId; }

    public void setDeletedAt(long deletedAt) { this.deletedAt = deletedAt; }

    public void setDownloadFlag(int downloadFlag) { this.downloadFlag = downloadFlag; }

    public void setEditedAt(long editedAt) { this.editedAt = editedAt; }

    public void setEndDate(String endDate) { this.endDate = endDate; }

    public void setExcerpt(String excerpt) { this.excerpt = excerpt; }

    public void setExpiresAt(int expiresAt) { this.expiresAt = expiresAt; }

    public void setFileExpirationTime(long fileExpirationTime) { this.fileExpirationTime = fileExpirationTime; }

    public void setFileLinkAvailable(int fileLinkAvailable) { this.fileLinkAvailable = fileLinkAvailable; }

    public void setFileSize(long fileSize) { this.fileSize = fileSize; }

    public void setFileUrl(String fileUrl) { this.fileUrl = fileUrl; }

    public void setFilterName(String filterName) { this.filterName = filterName; }

    public void setIndexedAt(long indexedAt) { this.indexedAt = indexedAt; }

    public void setKeywords(String keywords) { this.keywords = keywords; }

    public void setLanguage(String language) { this.language = language; }

    public void setLockedAt(long lockedAt) { this.lockedAt = lockedAt; }

    public void setMediaDuration(long mediaDuration) { this.mediaDuration = mediaDuration; }

    public void setMediaTitle(String mediaTitle) { this.mediaTitle = mediaTitle; }

    public String getMediaTitle() { return mediaTitle; }

    public void setMediaType(int mediaType) { this.mediaType = mediaType; }

    public void setMediaTypeTag(int mediaTypeTag) { this.mediaTypeTag = mediaTypeTag; }

    public void setModuleSubTitle(String moduleSubTitle) { this.moduleSubTitle = moduleSubTitle; }

    public String getModuleSubTitle() { return moduleSubTitle; }

    public void setModuleTypeName(String moduleTypeName) { this.moduleTypeName = moduleTypeName; }

    public void setOwnerId(long ownerId) { this.ownerId = ownerId; }

    public void setPreviewUrl(String previewUrl) { this.previewUrl = previewUrl; }

    public void setRetiredAt(int retiredAt) { this.retiredAt = retiredAt; }

    public void setReviewedAt(int reviewedAt) { this.reviewedAt = reviewedAt; }

    public void setScheduledAt(int scheduledAt) { this.scheduledAt = scheduledAt; }

    public void setScore(double score) { this.score = score; }

    public void setSection(String section) { this.section = section; }

    public void setSectionId(int sectionId) { this.sectionId = sectionId; }

    public void setSlug(String slug) { this.slug = slug; }

    public void setSortOrder(int sortOrder) { this.sortOrder = sortOrder; }

    public void setSource(String source) { this.source = source; }

    public void setSpinnerTitle(String spinnerTitle) { this.spinnerTitle = spinnerTitle; }

    public void setStartedAt(long startedAt) { this.startedAt = startedAt; }

    public void setSubject(String subject) { this.subject = subject; }

    /**
     * A numeric argument selects this overload and is stored as is; only a String argument goes
     * through the parsing overload below.
     */
    public void setUpdatedAt(long updatedAt) { this.updatedAt = updatedAt; }

    /**
     * The parsed double is cast to long, which drops the fraction toward zero: " 12.9 " stores 12
     * and "-3.7" stores -3. Null or unparsable text stores 0, the same as a real zero. "NaN" also
     * casts to 0, and "Infinity" or values past the long range saturate at Long.MAX_VALUE or
     * Long.MIN_VALUE. Digits beyond double precision are rounded first, so 9007199254740993 is
     * stored as 9007199254740992.
     */
    public void setUpdatedAt(String updatedAt) { this.updatedAt = (long) toNumber(updatedAt); }

    public void setUploadTimestamp(long uploadTimestamp) { this.uploadTimestamp = uploadTimestamp; }

    public void setVersionCode(long versionCode) { this.versionCode = versionCode; }

    public void setVideoFileSize(long videoFileSize) { this.videoFileSize = videoFileSize; }

    public void setVideoThumbnail(String videoThumbnail) { this.videoThumbnail = videoThumbnail; }

    /**
     * Returns the parsed value after trimming surrounding whitespace and accepts exponent forms,
     * so "1e3" gives 1000.0; null and text Double.parseDouble rejects both give 0.
     */
    private static double toNumber(String text) {
        try {
            // The null test runs before trim, so null never reaches a method call.
            return text == null ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            // Catching the parse error here means setUpdatedAt(String) never throws for bad text.
            return 0;
        }
    }
}
