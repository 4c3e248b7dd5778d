/*
 * Works out which package to open for the activity's selected category and passes its id and
 * server id to openPackage. A nonzero id from queryIntRange leads to a server id looked up in the
 * database. Zero falls back to a server id stored in preferences, which may be null.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;

import com.drabevan.sarda.Models.ApiErrorFields;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.LogTags;

class OpenDownloadClickListener implements View.OnClickListener {

    final ContentListActivity1 activity;

    OpenDownloadClickListener(ContentListActivity1 activity) {
        this.activity = activity;
    }

    public void onClick(View v) {

        try {

            int packageId = activity.databaseHelper.queryIntRange(activity.selectedCategory, activity.prefs.getLong(ApiErrorFields.decode(""), 0));

            String serverId;

            if (packageId != 0) {
                serverId = activity.databaseHelper.findString(packageId, activity.prefs.getLong(LogTags.decode(""), 0));
            } else {
                serverId = activity.prefs.getString(ApiErrorFields.decode(""), null);
            }

            // A zero packageId is passed on unchanged, together with the preference fallback.
            activity.openPackage(packageId, serverId);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
