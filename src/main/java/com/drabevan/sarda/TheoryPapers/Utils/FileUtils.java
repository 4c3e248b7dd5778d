/*
 * Resolves Android content and file Uris to filesystem path strings and supplies comparators for
 * File and FileItem lists. getPath picks a branch from the Uri's authority and scheme, building a
 * path directly for storage documents or querying the content resolver through getDataColumn for
 * media and content Uris. The public static descending flag is shared state that
 * FileDateComparator2 reads on every comparison, so setting it before sorting chooses the order.
 * The authority and scheme checks compare against decoded constants from model classes rather than
 * inline literals.
 */
package com.drabevan.sarda.TheoryPapers.Utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.Models.TrackInfo;
import com.drabevan.sarda.TheoryPapers.imagegrid.FileItem;

import java.io.File;
import java.util.Comparator;

public class FileUtils {

    /**
     * Global sort direction read by FileDateComparator2; it is not reset anywhere in this class,
     * so the last value written stays in effect for later sorts.
     */
    public static boolean descending;

    /**
     * Returns null when no branch matches, including document Uris whose authority is neither the
     * storage nor the media one, and storage documents whose type prefix does not match.
     */
    public static String getPath(final Context context, final Uri uri) {
        final boolean thresholdSdkInt = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT;

        // Document Uris are only recognised from KitKat on; on older releases every Uri falls
        // through to the scheme checks below.
        if (thresholdSdkInt && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // Document ids are split on a separator into a type prefix and a remainder;
                // split[1] is then appended to the external storage root.
                final String[] split = docId.split(PublishingRecord.decodeString(""));
                final String type = split[0];
                if (TrackInfo.decodeString("").equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + PublishingRecord.decodeString("")  + split[1];
                }
            }
            else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(TrackInfo.decodeString(""));
                final String type = split[0];

                // If the type prefix matches none of the three media kinds, contentUri stays null
                // and is passed to the query as is.
                Uri contentUri = null;
                if (PublishingRecord.decodeString("").equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (TrackInfo.decodeString("").equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (PublishingRecord.decodeString("").equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                final String selection = TrackInfo.decodeString("");
                // The part of the document id after the separator becomes the single argument
                // bound into the query's selection.
                final String[] selectionArgs = new String[] { split[1] };

                // The query result's single column, taken from the first row, is returned as the
                // path.
                return getDataColumn(context, contentUri, PublishingRecord.decodeString(""), selectionArgs);
            }
        }
        else if (TrackInfo.decodeString("").equalsIgnoreCase(uri.getScheme())) {
            if (isPathInLastSegment(uri)) {
                return uri.getLastPathSegment();
            }
            return getDataColumn(context, uri, null, null);
        }
        else if (PublishingRecord.decodeString("").equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Queries the given Uri and returns the projected column of the first row.
     *
     * @param context The context.
     * @param uri The Uri to query.
     * @param selection (Optional) Filter used in the query.
     * @param selectionArgs (Optional) Selection arguments used in the query.
     * @return The column value, or null if nothing was found or the query failed.
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {

        final String column = TrackInfo.decodeString("");
        final String[] projection = { PublishingRecord.decodeString("") };

        Cursor cursor = null;
        try {
            // Sort order is null, so when several rows match only the first one in the provider's
            // default order is read.
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // If the projected column is absent the throw is caught below and the method
                // returns null instead.
                final int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } catch (final Exception e) {
            // SKIP
        } finally {
            // Runs on every path, including the early return inside try, so the cursor is always
            // closed once opened.
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return PublishingRecord.decodeString("").equals(uri.getAuthority());
    }

    public static boolean isProviderDocument(Uri uri) {
        return TrackInfo.decodeString("").equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return PublishingRecord.decodeString("").equals(uri.getAuthority());
    }

    public static boolean isPathInLastSegment(Uri uri) {
        return TrackInfo.decodeString("").equals(uri.getAuthority());
    }

    public static Comparator<File> fileNameComparator() {
        return new FileNameComparator();
    }

    public static Comparator<File> fileSizeComparator() {
        return new FileSizeComparator();
    }

    public static Comparator<File> fileDateComparator() {
        return new FileDateComparator();
    }

    public static Comparator<FileItem> fileItemNameComparator() {
        return new TitleComparator();
    }

    /**
     * The returned comparator orders by size despite this factory's name being shared with a
     * date-named class, so callers get size ordering here.
     */
    public static Comparator<FileItem> fileItemSizeComparator() {
        return new FileDateComparator2();
    }

    public static Comparator<FileItem> fileItemDateComparator() {
        return new ItemDateComparator();
    }

}
