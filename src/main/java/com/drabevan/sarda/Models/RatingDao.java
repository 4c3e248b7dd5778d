/*
 * Carries one rating submission beside nine static helpers that return their String argument as
 * is. Setters write the comment, rating, content, item, module, token and user fields, and getters
 * read comment, rating, ratingId and remoteId; ratingId and remoteId have no setter here, so they
 * stay null unless package code assigns them.
 */
package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class RatingDao {

    public static String decode(String value) {
        return value;
    }

    public static String decode5(String value) {
        return value;
    }

    public static String decodeAlt(String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }

    public static String getString(String value) {
        return value;
    }

    public static String getTextHtml(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String lookupAlt(String value) {
        return value;
    }

    public static String lookupLabel(String value) {
        return value;
    }

    String comment;
    /**
     * Stored as given by setRating; no bounds are applied, so 0, negatives or values above any
     * scale all pass through.
     */
    int rating;
    String ratingId;
    String remoteId;
    /**
     * contentId is text while itemId, moduleId and userId are long; nothing here converts between
     * the two forms.
     */
    String contentId;
    long itemId;
    long moduleId;
    String token;
    long userId;
    String userName;

    public String getComment() {
        return comment;
    }

    public int getRating() {
        return rating;
    }

    public String getRatingId() {
        return ratingId;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setComment(String comment) { this.comment = comment; }

    public void setRating(int rating) { this.rating = rating; }

    public void setContentId(String contentId) { this.contentId = contentId; }

    public void setItemId(long itemId) { this.itemId = itemId; }

    public void setModuleId(long moduleId) { this.moduleId = moduleId; }

    public void setToken(String token) { this.token = token; }

    public void setUserId(long userId) { this.userId = userId; }

    public void setUserName(String userName) { this.userName = userName; }
}
