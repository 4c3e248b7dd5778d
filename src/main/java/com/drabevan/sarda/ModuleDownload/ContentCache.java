/*
 * Process-wide holder for three lists shared by the download screens: content items, download
 * entries and the download entries currently shown. Callers fetch the single instance through
 * getInstance and then swap whole lists through the setters. Each setter adopts the caller's list
 * by reference instead of copying it. updateProgress then edits entries inside that shared
 * download list in place.
 */
package com.drabevan.sarda.ModuleDownload;

import com.drabevan.sarda.Models.ContentEntry;
import com.drabevan.sarda.Models.DownloadEntry;

import java.util.ArrayList;
import java.util.List;

// Singleton in-memory store for content and download entries
public class ContentCache {
    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static ContentCache instance;
    private List<ContentEntry> cachedItems = new ArrayList<>();
    private List<DownloadEntry> cachedDownloads = new ArrayList<>();

    /**
     * A separate list from cachedDownloads, so a filtered view can be stored without replacing the
     * full download list.
     */
    private List<DownloadEntry> displayedDownloads = new ArrayList<>();


    /**
     * When the cache is empty, a fresh list is returned, so anything a caller adds to that result
     * is not stored in the cache.
     */
    public List<ContentEntry> getItems() {
        if (this.cachedItems.isEmpty()) {
            return new ArrayList<>();
        }
        return this.cachedItems;
    }

    /**
     * A different list empties the old one in place before replacing it, so any holder of the
     * previous list sees it cleared. Passing the same list again keeps its contents.
     */
    public void setDisplayedDownloads(List<DownloadEntry> displayedDownloads) {
        if (this.displayedDownloads != displayedDownloads) this.displayedDownloads.clear();
        this.displayedDownloads = displayedDownloads;
    }

    private ContentCache() {
    }

    public List<DownloadEntry> getDownloads() {
        return this.cachedDownloads;
    }

    /**
     * Checks instance twice, once without the lock and once inside it, so that only the first
     * callers pay for synchronization.
     */
    public static ContentCache getInstance() {
        if (instance == null) {
            synchronized (ContentCache.class) {
                if (instance == null) {
                    instance = new ContentCache();
                }
            }
        }
        return instance;
    }

    /**
     * Writes the downloadId argument as the progress of each entry whose key equals sku. Duplicate
     * keys all get the value, and no match leaves the list unchanged.
     */
    public void updateProgress(int downloadId, String sku) {
        for (DownloadEntry entry : this.cachedDownloads) {
            if (entry.getKey().equals(sku)) {
                entry.setProgress(downloadId);
            }
        }
    }

    public void setDownloads(List<DownloadEntry> downloadItems) {
        if (this.cachedDownloads != downloadItems) this.cachedDownloads.clear();
        this.cachedDownloads = downloadItems;

    }

    public List<DownloadEntry> getDisplayedDownloads(){
        return displayedDownloads;
    }

    public void setItems(List<ContentEntry> cachedItems) {
        if (this.cachedItems != cachedItems) this.cachedItems.clear();
        this.cachedItems = cachedItems;
    }

    // Decodes an obfuscated string by XOR, alternating two keys from the end
    public static String decode(String s) {
        // Pairs are taken from the end. For length 3, indexes 2 and 0 use 0x1d and index 1 uses
        // 0x36.
        int length = s.length();
        char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0) {
            chars[i] = (char) (s.charAt(i) ^ 0x1d);
            int prev = i - 1;
            // Odd lengths stop here after index 0. Even lengths leave the loop once i drops below
            // zero.
            if (prev < 0) {
                break;
            }
            chars[prev] = (char) (s.charAt(prev) ^ 0x36);
            i = prev - 1;
        }
        return new String(chars);
    }

    /**
     * Both decodeString and lookup simply forward to decode.
     */
    public static String decodeString(String value) {
        return decode(value);
    }

    public static String lookup(String value) {
        return decode(value);
    }
}
