package com.drabevan.sarda.ModuleDownload;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class DownloadStrings {

    public static String decode(String value) {
        return value;
    }
}
