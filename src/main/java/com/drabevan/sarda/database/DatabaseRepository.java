package com.drabevan.sarda.database;

import android.content.Context;

public class DatabaseRepository extends DatabaseHelper {
    public DatabaseRepository(Context context) {
        super(context);
    }
}
