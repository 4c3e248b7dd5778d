package com.drabevan.sarda.Models;

/**
 * A content of a course as the content list shows it: a {@link DownloadEntry}.
 */
public class ContentItem extends DownloadEntry {
}
