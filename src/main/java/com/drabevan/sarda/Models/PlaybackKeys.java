package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class PlaybackKeys {

    public static String playbackKey(String value) {
        return value;
    }
}
