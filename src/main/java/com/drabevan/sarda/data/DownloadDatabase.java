package com.drabevan.sarda.data;

import android.content.Context;

import com.drabevan.sarda.database.DatabaseHelper;

/** The app's one store ({@link com.drabevan.sarda.database.DatabaseHelper}) under the name some screens use. */
public class DownloadDatabase extends DatabaseHelper {
    public DownloadDatabase(Context context) {
        super(context);
    }
}
