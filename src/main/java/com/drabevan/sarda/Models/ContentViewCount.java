/*
 * A write-only tally of views: setters fill the user, account, site, category and device ids, a
 * view count, a duration and a viewedAt text, and no getter exposes them outside the package.
 */
package com.drabevan.sarda.Models;

public class ContentViewCount {

    long accountId;
    long categoryId;
    long deviceCode;
    double duration;
    long siteId;
    long userId;
    int viewCount;
    String viewedAt;

    public void setAccountId(long accountId) { this.accountId = accountId; }

    public void setCategoryId(long categoryId) { this.categoryId = categoryId; }

    public void setDeviceCode(long deviceCode) { this.deviceCode = deviceCode; }

    public void setDuration(double duration) { this.duration = duration; }

    public void setSiteId(long siteId) { this.siteId = siteId; }

    public void setUserId(long userId) { this.userId = userId; }

    public void setViewCount(int viewCount) { this.viewCount = viewCount; }

    public void setViewedAt(String viewedAt) { this.viewedAt = viewedAt; }
}
