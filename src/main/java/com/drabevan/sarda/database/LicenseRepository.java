package com.drabevan.sarda.database;

import android.content.Context;

public class LicenseRepository extends DatabaseHelper {
    public LicenseRepository(Context context) {
        super(context);
    }
}
