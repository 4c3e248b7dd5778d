/*
 * Process-wide holder for module, download and downloaded-item lists, reached through a lazily
 * created singleton. Each setter replaces the held list reference, first clearing the old list
 * when a different list object is passed in. Getters return the held list itself, except that
 * getModules returns a fresh empty list when no modules are held. updateProgress writes a byte
 * count into every download whose url matches, and the static helpers all delegate to one
 * character-wise XOR routine.
 */
package com.drabevan.sarda.ModuleDownload;

import com.drabevan.sarda.Models.ContentEntry;
import com.drabevan.sarda.Models.DownloadEntry;

import java.util.ArrayList;
import java.util.List;

public class ModuleRepository {
    private static ModuleRepository instance;
    private List<ContentEntry> modules = new ArrayList<>();
    private List<DownloadEntry> downloads = new ArrayList<>();
    private List<DownloadEntry> downloadedItems = new ArrayList<>();

    private ModuleRepository() {
    }

    public static ModuleRepository getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (ModuleRepository.class) {
                if (instance == null) {
                    instance = new ModuleRepository();
                }
            }
        }
        return instance;
    }

    public List<ContentEntry> getModules() {
        // An empty held list is not returned itself, so items added to the result of this call are
        // not stored in the repository.
        if (modules.isEmpty()) {
            return new ArrayList<>();
        }
        return modules;
    }

    public void setModules(List<ContentEntry> modules) {
        // The old list is cleared only when a different object is passed, because clearing the
        // held list when it is passed back would empty the new value too. Clearing also empties
        // the old list for any caller that still holds it.
        if (this.modules != modules) this.modules.clear();
        this.modules = modules;
    }

    public void setDownloads(List<DownloadEntry> downloads) {
        if (this.downloads != downloads) this.downloads.clear();
        this.downloads = downloads;
    }

    public void setDownloadedItems(List<DownloadEntry> downloaded) {
        if (this.downloadedItems != downloaded) this.downloadedItems.clear();
        this.downloadedItems = downloaded;
    }

    public List<DownloadEntry> getDownloads() {
        return downloads;
    }

    public List<DownloadEntry> getDownloadedItems() {
        return downloadedItems;
    }

    public void updateProgress(int progress, String url) {
        // Every entry whose url matches is updated, not just the first.
        for (DownloadEntry element : downloads) {
            if (element.getUrl().equals(url)) {
                element.setBytes(progress);
            }
        }
    }

    // Decodes an obfuscated string, XOR-ing characters from the end with alternating masks.
    public static String xorDecode(String encoded) {
        // Works in pairs from the last character backward: the last character uses mask 3, the one
        // before it 0x23, and so on. For length 3 the masks by position are 3, 0x23, 3; for length
        // 4 they are 0x23, 3, 0x23, 3.
        int length = encoded.length();
        char[] chars = new char[length];
        int index = length - 1;

        while (index >= 0) {
            chars[index] = (char) (encoded.charAt(index) ^ 3);
            int next = index - 1;
            // For an odd length this ends the loop after the mask-3 step has handled the first
            // character.
            if (next < 0) {
                break;
            }
            index = next - 1;
            chars[next] = (char) (encoded.charAt(next) ^ 0x23);
        }
        return new String(chars);
    }

    /**
     * All seven methods from here down return exactly xorDecode(value).
     */
    public static String decode(String value) {
        return xorDecode(value);
    }

    public static String decodeString(String value) {
        return xorDecode(value);
    }

    public static String decrypt(String value) {
        return xorDecode(value);
    }

    public static String key(String value) {
        return xorDecode(value);
    }

    public static String lookup(String value) {
        return xorDecode(value);
    }

    public static String lookupString(String value) {
        return xorDecode(value);
    }

    public static String lookupValue(String value) {
        return xorDecode(value);
    }
}
