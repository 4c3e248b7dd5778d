/*
 * Holds six String settings, among them an endpoint, a bucket name and access key fields, readable
 * through getters beside four static pass-through helpers. Having no setters, it leaves every
 * field null unless code in this package assigns it.
 */
package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class RioLiveSettings {

    public static String decode(String value) {
        return value;
    }

    public static String decodeKey(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String settingKey(String value) {
        return value;
    }

    /**
     * The getters return these values verbatim, with no trimming and no check for missing ones.
     */
    String accessKey;
    String accessKeyId;
    String bucketName;
    String discussionUrl;
    String endpoint;
    String secretKey;

    public String getAccessKey() {
        return accessKey;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getDiscussionUrl() {
        return discussionUrl;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getSecretKey() {
        return secretKey;
    }
}
