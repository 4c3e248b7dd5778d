package com.drabevan.sarda;

public final class BuildConfig {
    public static final boolean debug = false;
    public static final String buildType = "release";
    public static final String applicationId = "com.example.app";
    public static final int versionCode = 12;
    public static final String versionName = "12.0";

    // Undoes the alternating XOR (0x52 / 0x31) applied to obfuscated strings, starting from the last character
    public static String unscramble(String str) {
        char[] value = str.toCharArray();
        for (int i = str.length() - 1, j = i - 1; i >= 0; i-=2, j-=2) {
            value[i] = (char) ((int) str.charAt(i) ^ (int) 'R');
            if (j<0) {
                break;
            }
            value[j] = (char) ((int) str.charAt(j) ^ (int) '1');
        }
        return new String(value);
    }
}
