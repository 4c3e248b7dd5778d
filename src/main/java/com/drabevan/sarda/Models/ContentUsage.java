/*
 * A usage entry for one content view, holding ids, times kept as text, status ints and a duration.
 * Callers fill it through setters; duration alone has a getter, so the other values can only be
 * read by code in this package.
 */
package com.drabevan.sarda.Models;

public class ContentUsage {

    /**
     * duration is the only double here; it starts at 0.0 and keeps whatever unit the caller uses,
     * since this class does no conversion.
     */
    double duration;
    long accountId;
    int active;
    long categoryId;
    long contentId;
    String contentType;
    /**
     * Time values such as createdAt, startedAt and endedAt are plain Strings, so no format is
     * parsed or checked and an endedAt earlier than startedAt is accepted.
     */
    String createdAt;
    long createdBy;
    long deviceCode;
    String deviceKey;
    String endedAt;
    String lastViewedAt;
    String modifiedAt;
    long modifiedBy;
    String platform;
    long productId;
    String remarks;
    int serverId;
    long siteId;
    String startedAt;
    String station;
    String status;
    /**
     * active, syncStatus and uploaded are ints rather than booleans, so any int is stored, not
     * only 0 or 1.
     */
    int syncStatus;
    String updatedAt;
    int uploaded;
    long userId;
    int viewCount;

    public double getDuration() {
        return duration;
    }

    /**
     * Each setter overwrites one field with no check, so calls may come in any order.
     */
    public void setDuration(double duration) { this.duration = duration; }

    public void setAccountId(long accountId) { this.accountId = accountId; }

    public void setActive(int active) { this.active = active; }

    public void setCategoryId(long categoryId) { this.categoryId = categoryId; }

    public void setContentId(long contentId) { this.contentId = contentId; }

    public void setContentType(String contentType) { this.contentType = contentType; }

    public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }

    public void setCreatedBy(long createdBy) { this.createdBy = createdBy; }

    public void setDeviceCode(long deviceCode) { this.deviceCode = deviceCode; }

    public void setDeviceKey(String deviceKey) { this.deviceKey = deviceKey; }

    public void setEndedAt(String endedAt) { this.endedAt = endedAt; }

    public void setLastViewedAt(String lastViewedAt) { this.lastViewedAt = lastViewedAt; }

    public void setModifiedAt(String modifiedAt) { this.modifiedAt = modifiedAt; }

    public void setModifiedBy(long modifiedBy) { this.modifiedBy = modifiedBy; }

    public void setPlatform(String platform) { this.platform = platform; }

    public void setProductId(long productId) { this.productId = productId; }

    public void setRemarks(String remarks) { this.remarks = remarks; }

    public void setServerId(int serverId) { this.serverId = serverId; }

    public void setSiteId(long siteId) { this.siteId = siteId; }

    public void setStartedAt(String startedAt) { this.startedAt = startedAt; }

    public void setStation(String station) { this.station = station; }

    public void setStatus(String status) { this.status = status; }

    public void setSyncStatus(int syncStatus) { this.syncStatus = syncStatus; }

    public void setUpdatedAt(String updatedAt) { this.updatedAt = updatedAt; }

    public void setUploaded(int uploaded) { this.uploaded = uploaded; }

    public void setUserId(long userId) { this.userId = userId; }

    public void setViewCount(int viewCount) { this.viewCount = viewCount; }
}
