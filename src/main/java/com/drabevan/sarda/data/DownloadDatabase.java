package com.drabevan.sarda.data;

import android.content.Context;

import com.drabevan.sarda.database.DatabaseHelper;

public class DownloadDatabase extends DatabaseHelper {
    public DownloadDatabase(Context context) {
        super(context);
    }
}
