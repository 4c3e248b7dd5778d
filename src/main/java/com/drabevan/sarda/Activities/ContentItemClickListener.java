/*
 * Ignores item clicks from an AdapterView: onItemClick has an empty body, so the
 * NewContentListActivity stored at construction is never consulted.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.AdapterView;

class ContentItemClickListener implements AdapterView.OnItemClickListener {
    final NewContentListActivity activity;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
    }

    ContentItemClickListener(NewContentListActivity activity) {
        this.activity = activity;
    }
}
