package com.drabevan.sarda.database;

import android.content.Context;

/** The app's one store ({@link com.drabevan.sarda.database.DatabaseHelper}) under the name some screens use. */
public class LicenseRepository extends DatabaseHelper {
    public LicenseRepository(Context context) {
        super(context);
    }
}
