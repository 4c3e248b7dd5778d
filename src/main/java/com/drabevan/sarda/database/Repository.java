package com.drabevan.sarda.database;

import android.content.Context;

public class Repository extends DatabaseHelper {
    public Repository(Context context) {
        super(context);
    }
}
