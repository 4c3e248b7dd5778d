/*
 * Dialog button handler that closes the dialog and starts an activity through the owning
 * activity's stored context. The Intent is built from a looked-up action, a looked-up category and
 * a data URI, and it is flagged to open in a new task and stay out of history and recents.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.drabevan.sarda.Models.PrefKeys;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingKeys;

class AppSettingsDialogListener implements DialogInterface.OnClickListener {
    final NewRioActivity_Audio_Local activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setAction(PrefKeys.keyValue(""));
        intent.addCategory(MeetingKeys.category(""));
        // Inserting at index 0 of an empty builder works like an append, so the URI is the
        // looked-up prefix followed by this app's package name.
        Uri packageUri = Uri.parse(new StringBuilder()
            .insert(0, PrefKeys.keyValue(""))
            .append(activity.activityContext.getPackageName())
            .toString());
        intent.setData(packageUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.activityContext.startActivity(intent);
    }

    AppSettingsDialogListener(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }
}
