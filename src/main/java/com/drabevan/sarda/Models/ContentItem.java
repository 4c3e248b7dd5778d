package com.drabevan.sarda.Models;

public class ContentItem {

    int contentType;
    int duration;
    String fallbackUrl;
    String instructions;
    String lastPlayed;
    String longDescription;
    String mcqEndDate;
    String mcqStartDate;
    int moduleOption;
    String revision;
    String shortDescription;
    long size;
    String theoryEndDate;
    String theoryStartDate;
    String title;
    int type;
    String url;

    public int getContentType() {
        return contentType;
    }

    public int getDuration() {
        return duration;
    }

    public String getFallbackUrl() {
        return fallbackUrl;
    }

    public String getInstructions() {
        return instructions;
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

    public String getRevision() {
        return revision;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public long getSize() {
        return size;
    }

    public String getTheoryEndDate() {
        return theoryEndDate;
    }

    public String getTheoryStartDate() {
        return theoryStartDate;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
