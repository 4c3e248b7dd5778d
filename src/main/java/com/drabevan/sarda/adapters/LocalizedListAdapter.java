package com.drabevan.sarda.adapters;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

// The notification list's adapter (NotificationActivity): the same one-line rows of a list of maps as ProductRowAdapter.
public class LocalizedListAdapter extends ProductRowAdapter {

    public LocalizedListAdapter(Activity activity, ArrayList<HashMap<String, String>> items) {
        super(activity, items);
    }
}
