package com.drabevan.sarda.ModuleDownload;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class DownloadKeys {

    public static String lookup(String value) {
        return value;
    }

    public static String prefKey(String value) {
        return value;
    }
}
