/*
 * Static device checks whose combined result isRooted returns, plus a character decoder that each
 * remaining public method passes straight through to. isRooted tries three probes in order: a
 * Build.TAGS substring, a list of file paths, and a spawned command. It stops at the first probe
 * that succeeds. The probe strings come from RangeSettings.getDirPart and
 * DownloadState.getFilePart calls instead of literals.
 */
package com.drabevan.sarda.Activities;

import android.os.Build;

import com.drabevan.sarda.Models.DownloadState;
import com.drabevan.sarda.Models.RangeSettings;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class RootUtil {

    /**
     * Returns true as soon as any listed path exists. The ten entries alternate between the two
     * getters.
     */
    private static boolean knownFileExists() {
        String[] paths = new String[]{
                RangeSettings.getDirPart(""),
                DownloadState.getFilePart(""),
                RangeSettings.getDirPart(""),
                DownloadState.getFilePart(""),
                RangeSettings.getDirPart(""),
                DownloadState.getFilePart(""),
                RangeSettings.getDirPart(""),
                DownloadState.getFilePart(""),
                RangeSettings.getDirPart(""),
                DownloadState.getFilePart("")
        };

        for (String p : paths) {
            if (new File(p).exists()) {
                return true;
            }
        }

        return false;
    }

    private static boolean buildTagsMatch() {
        String tags = Build.TAGS;
        // A null TAGS value counts as no match.
        return tags != null && tags.contains(DownloadState.getFilePart(""));
    }

    /**
     * Runs a program with one argument and counts any first line on standard output as a hit. A
     * failure to start the process or to read from it returns false. Only stdout is read, and the
     * process is always destroyed in finally.
     */
    private static boolean commandReturnsOutput() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{
                    RangeSettings.getDirPart(""),
                    DownloadState.getFilePart("")
            });
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = in.readLine();
            return line != null;
        } catch (Throwable t) {
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    public static boolean isRooted() {
        // Short-circuit order puts the property check first and the process spawn last, so the
        // command runs only when both other probes find nothing.
        return buildTagsMatch() || knownFileExists() || commandReturnsOutput();
    }

    /**
     * XORs each char with one of two alternating keys, walking backward from the last index: the
     * last char uses 0x6A, the one before it 0x71, and so on. Which key a position gets therefore
     * depends on the length's parity. For length 3, indexes 2, 1 and 0 use 0x6A, 0x71 and 0x6A.
     * The output has the same length as the input, empty input gives an empty string, and null
     * input throws.
     */
    public static String decode(String input) {
        char[] result = new char[input.length()];
        int i = input.length() - 1;

        while (i >= 0) {
            result[i] = (char)(input.charAt(i) ^ 0x6A);
            i--;
            // Stops odd-length input right after its final 0x6A step, so index -1 is never read.
            if (i < 0) break;
            result[i] = (char)(input.charAt(i) ^ 0x71);
            i--;
        }

        return new String(result);
    }

    /**
     * This and each method below return decode(value) unchanged.
     */
    public static String decodeString(String value) {
        return decode(value);
    }

    public static String decryptString(String value) {
        return decode(value);
    }

    public static String getKeyName(String value) {
        return decode(value);
    }

    public static String getSuffix(String value) {
        return decode(value);
    }

    public static String key(String value) {
        return decode(value);
    }

    public static String lookupKey(String value) {
        return decode(value);
    }

    public static String textOf(String value) {
        return decode(value);
    }

    public static String xorDecode(String value) {
        return decode(value);
    }
}
