package com.drabevan.sarda.Models;

/**
 * The validity dates of a licence, read as a {@link MediaRecord}: getJournal gives the first day,
 * getKeyLabel the last.
 */
public class DateInfo extends MediaRecord {
}
