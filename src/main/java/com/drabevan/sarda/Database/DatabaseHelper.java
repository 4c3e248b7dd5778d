package com.drabevan.sarda.Database;

import android.content.Context;

/** The app's one store ({@link com.drabevan.sarda.database.DatabaseHelper}) under the name some screens use. */
public class DatabaseHelper extends com.drabevan.sarda.database.DatabaseHelper {
    public DatabaseHelper(Context context) {
        super(context);
    }
}
