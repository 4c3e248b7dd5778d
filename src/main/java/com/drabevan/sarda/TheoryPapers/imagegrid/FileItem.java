/*
 * Describes a picked file by Uri with its display name, byte size and last-modified time, read
 * once in the constructor. File-scheme Uris are measured through java.io.File; another scheme is
 * read from the first row of a content resolver query, with the modification time taken from a
 * path resolved by FileUtils.getPath when one exists. The class also carries a static string
 * decoder reachable under several alias names.
 */
package com.drabevan.sarda.TheoryPapers.imagegrid;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.drabevan.sarda.Models.Question;
import com.drabevan.sarda.Models.StatsModel;
import com.drabevan.sarda.TheoryPapers.Utils.FileUtils;

import java.io.File;

public class FileItem {

    private Uri uri;
    String name;
    long size;
    /**
     * Stays 0 when no filesystem path can be resolved, which places such items first in an
     * ascending date sort.
     */
    long lastModified = 0;

    /**
     * Schemes matching neither branch leave name null and size 0.
     */
    public FileItem(Uri uri, Context context) {
        this.uri = uri;
        String scheme = uri.getScheme();
        try {
            if(StatsModel.decodeString("").equals(scheme)) {
                name = uri.getLastPathSegment();
                File file = new File(uri.getPath());
                size = file.length();
                lastModified = file.lastModified();
            } else if(Question.decodeString("").equals(scheme)) {
                // A null cursor makes the next call throw, which the catch below turns into an
                // empty name.
                Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);

                int nameIndex = cursor.getColumnIndex(StatsModel.decodeString(""));
                int sizeIndex = cursor.getColumnIndex(Question.decodeString(""));
                // Only the first row is read; the name and size column indexes are looked up
                // before moving to it.
                cursor.moveToFirst();

                name = cursor.getString(nameIndex);
                size = cursor.getLong(sizeIndex);
                // Path resolution can yield null for provider-backed Uris, in which case
                // lastModified keeps its default.
                String path = FileUtils.getPath(context, uri);
                if(path != null) {
                    File file = new File(path);
                    lastModified = file.lastModified();
                }
            }
        } catch (Exception e) {
            name = "";
        }
    }

    public void setUri(Uri uri) {this.uri = uri;}

    public long getLastModified() {
        return lastModified;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public Uri getUri() {
        return uri;
    }

    // Reverses the XOR applied to obfuscated strings, walking from the last character backwards
    public static String decodeString(String encoded) {
        // Processes characters in pairs from the end: with length 3, index 2 is XORed with 1,
        // index 1 with 0x1e, then index 0 with 1; an odd length ends on the first character via
        // the break.
        int length = encoded.length();
        char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0) {
            int next = i - 1;
            chars[i] = (char) (encoded.charAt(i) ^ 1);
            if (next < 0) {
                break;
            }
            i = next - 1;
            chars[next] = (char) (encoded.charAt(next) ^ 0x1e);
        }
        return new String(chars);
    }

    /**
     * This and the four methods below all return decodeString's result unchanged.
     */
    public static String decode(String value) {
        return decodeString(value);
    }

    public static String lookup(String value) {
        return decodeString(value);
    }

    public static String getString(String value) {
        return decodeString(value);
    }

    public static String keyOf(String value) {
        return decodeString(value);
    }

    public static String labelFor(String value) {
        return decodeString(value);
    }
}
