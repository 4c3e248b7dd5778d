package com.drabevan.sarda.Models;

/**
 * Entry record whose fields are package-private except enabled. Classes in this package can
 * therefore change those fields without going through the setters. Fields never set read as 0, 0L
 * or null.
 */
public class ContentEntry {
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
    long createdTime;
    String subtitle;
    /**
     * version and revision are independent, and neither setter touches the other. The same holds
     * for the many time fields below, which are not derived from one another.
     */
    int version;
    int revision;
    String comment;
    int rank;
    int index;
    String owner;
    int sequence;
    int flags;
    /**
     * Private and reached only through setEnabled and isEnabled. It reads false until
     * setEnabled(true) is called.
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
        // An empty input returns an empty string, and null throws NullPointerException at
        // length().
        char[] result = new char[enc.length()];
        // The last char always gets 0x4F and the one before it 0x26, alternating toward index 0. A
        // one-char input XORs index 0 with 0x4F, but a two-char input XORs index 0 with 0x26.
        int idx = result.length - 1;
        // Each pass handles up to two chars, so the loop runs ceil(n/2) times. For n=5 that is
        // three passes, and the last one handles index 0 alone.
        while (idx >= 0) {
            result[idx] = (char) (enc.charAt(idx) ^ 0x4F);
            idx--; if(idx >= 0) {
                result[idx] = (char) (enc.charAt(idx) ^ 0x26);
                idx--;
            }
        }
        return new String(result);
    }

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
}
