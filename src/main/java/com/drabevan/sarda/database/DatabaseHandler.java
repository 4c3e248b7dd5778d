package com.drabevan.sarda.database;

import android.content.Context;

public class DatabaseHandler extends DatabaseHelper {
    public DatabaseHandler(Context context) {
        super(context);
    }
}
