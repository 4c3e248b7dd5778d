package com.drabevan.sarda.Database;

import android.content.Context;

public class DatabaseHelper extends com.drabevan.sarda.database.DatabaseHelper {
    public DatabaseHelper(Context context) {
        super(context);
    }
}
