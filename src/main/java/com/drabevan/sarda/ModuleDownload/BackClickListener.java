/*
 * Hands a view click to the held ContentListActivity1's onBackPressed, the same path the system
 * back key takes.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ContentListActivity1 activity;

    BackClickListener(ContentListActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
