/*
 * Collects the fields of one reading session through setters and exposes only total for reading
 * back, via getTotal. Each setter stores its argument directly, with no parsing, validation or
 * cross-check, so the date strings and product code stay exactly as the caller formatted them.
 * sessionId, count, duration and userId are int, while the other ids and times are long. Unset
 * fields remain null or 0.
 */
package com.drabevan.sarda.Models;

public class ReadingSession {

    /**
     * The one field with both a setter and a getter; as a double it keeps fractional amounts such
     * as 12.5 unchanged.
     */
    double total;
    long account;
    long accountId;
    int count;
    long customerId;
    long deviceId;
    int duration;
    String endDate;
    String formattedNow;
    String note;
    long parentId;
    String productCode;
    long productId;
    String resumeDate;
    int sessionId;
    /**
     * sessionStart and startTime are separate longs; setting one leaves the other at its previous
     * value.
     */
    long sessionStart;
    String startDate;
    long startTime;
    long timestamp;
    int userId;

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) { this.total = total; }

    public void setAccount(long account) { this.account = account; }

    public void setAccountId(long accountId) { this.accountId = accountId; }

    public void setCount(int count) { this.count = count; }

    public void setCustomerId(long customerId) { this.customerId = customerId; }

    public void setDeviceId(long deviceId) { this.deviceId = deviceId; }

    public void setDuration(int duration) { this.duration = duration; }

    public void setEndDate(String endDate) { this.endDate = endDate; }

    public void setFormattedNow(String formattedNow) { this.formattedNow = formattedNow; }

    public void setNote(String note) { this.note = note; }

    public void setParentId(long parentId) { this.parentId = parentId; }

    public void setProductCode(String productCode) { this.productCode = productCode; }

    public void setProductId(long productId) { this.productId = productId; }

    public void setResumeDate(String resumeDate) { this.resumeDate = resumeDate; }

    public void setSessionId(int sessionId) { this.sessionId = sessionId; }

    public void setSessionStart(long sessionStart) { this.sessionStart = sessionStart; }

    public void setStartDate(String startDate) { this.startDate = startDate; }

    public void setStartTime(long startTime) { this.startTime = startTime; }

    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    public void setUserId(int userId) { this.userId = userId; }
}
