/*
 * Click handler on NewRioActivity_Local that closes the confirmation dialog, opens
 * ContentListActivity1 and finishes the current activity so it is not left behind.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.ModuleDownload.ContentListActivity1;

class OpenContentListClickListener implements View.OnClickListener {
    final NewRioActivity_Local activity;

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
        Intent intent = new Intent(activity, ContentListActivity1.class);
        // With CLEAR_TOP, an existing ContentListActivity1 in the task has the activities above it
        // closed instead of gaining a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    OpenContentListClickListener(NewRioActivity_Local activity) {
        this.activity = activity;
    }
}
