/*
 * Holds a mutable query record: queryText and queryUid have getters and setters, and the remaining
 * eight fields are set but not read within this class.
 */
package com.drabevan.sarda.Models;

public class QueryRecord {

    String queryText;
    String queryUid;
    long categoryId;
    long productId;
    String reply;
    long siteId;
    long userId;
    /**
     * userMobile is kept as a String, so leading zeros and symbols are preserved as given and no
     * format is enforced.
     */
    String userMobile;
    String userName;
    String userType;

    public String getQueryText() {
        return queryText;
    }

    /**
     * Returns null until setQueryUid runs; no id is generated here.
     */
    public String getQueryUid() {
        return queryUid;
    }

    public void setQueryText(String queryText) { this.queryText = queryText; }

    public void setQueryUid(String queryUid) { this.queryUid = queryUid; }

    public void setCategoryId(long categoryId) { this.categoryId = categoryId; }

    public void setProductId(long productId) { this.productId = productId; }

    public void setReply(String reply) { this.reply = reply; }

    public void setSiteId(long siteId) { this.siteId = siteId; }

    public void setUserId(long userId) { this.userId = userId; }

    public void setUserMobile(String userMobile) { this.userMobile = userMobile; }

    public void setUserName(String userName) { this.userName = userName; }

    public void setUserType(String userType) { this.userType = userType; }
}
