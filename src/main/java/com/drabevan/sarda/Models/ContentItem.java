package com.drabevan.sarda.Models;

/**
 * A content of a course as the content list shows it: a {@link DownloadEntry}.
 */
public class ContentItem extends DownloadEntry {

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

    public long getSize() {
        return size;
    }
}
