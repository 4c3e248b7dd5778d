/*
 * Wraps one package-private String, description, returned by its getter and null until set.
 */
package com.drabevan.sarda.Models;

public class MediaInfo {

    String description;

    public String getDescription() {
        return description;
    }
}
