/*
 * Record of one usage entry: twenty fields of ids, timestamps kept as strings, an active flag, a
 * sync status and a duration. Every setter stores its value as given, with no range or null
 * checks. Duration is the only field with a getter; the others are written here and can be read
 * only by code in the same package, since the fields have no access modifier.
 */
package com.drabevan.sarda.Models;

public class UsageEntry {

    /**
     * Stays 0.0 until setDuration runs, because Java sets unassigned double fields to zero.
     */
    double duration;
    long accountId;
    int active;
    long categoryId;
    long contentId;
    String createdAt;
    long createdBy;
    /**
     * deviceCode, a long, and deviceKey, a String, are separate fields; setting one leaves the
     * other unchanged.
     */
    long deviceCode;
    String deviceKey;
    /**
     * id and serverId are ints while the other ids are longs, so only the long ids hold values
     * beyond 2147483647.
     */
    int id;
    String loggedAt;
    String modifiedAt;
    long modifiedBy;
    long productId;
    int serverId;
    long sessionId;
    long siteId;
    String startedAt;
    /**
     * Any int is accepted; no named set of status values is enforced here.
     */
    int syncStatus;
    String updatedAt;

    /**
     * Returns the stored value as is, for example 0.0 on a fresh object.
     */
    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) { this.duration = duration; }

    public void setAccountId(long accountId) { this.accountId = accountId; }

    public void setActive(int active) { this.active = active; }

    public void setCategoryId(long categoryId) { this.categoryId = categoryId; }

    public void setContentId(long contentId) { this.contentId = contentId; }

    public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }

    public void setCreatedBy(long createdBy) { this.createdBy = createdBy; }

    public void setDeviceCode(long deviceCode) { this.deviceCode = deviceCode; }

    public void setDeviceKey(String deviceKey) { this.deviceKey = deviceKey; }

    public void setId(int id) { this.id = id; }

    public void setLoggedAt(String loggedAt) { this.loggedAt = loggedAt; }

    public void setModifiedAt(String modifiedAt) { this.modifiedAt = modifiedAt; }

    public void setModifiedBy(long modifiedBy) { this.modifiedBy = modifiedBy; }

    public void setProductId(long productId) { this.productId = productId; }

    public void setServerId(int serverId) { this.serverId = serverId; }

    public void setSessionId(long sessionId) { this.sessionId = sessionId; }

    public void setSiteId(long siteId) { this.siteId = siteId; }

    public void setStartedAt(String startedAt) { this.startedAt = startedAt; }

    public void setSyncStatus(int syncStatus) { this.syncStatus = syncStatus; }

    public void setUpdatedAt(String updatedAt) { this.updatedAt = updatedAt; }
}
