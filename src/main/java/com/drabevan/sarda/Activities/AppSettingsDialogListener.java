/*
 * Dialog button listener for NewRioActivity_Audio that closes the dialog and launches an activity
 * from an intent built out of decoded strings, aimed at this app through its package name.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.Network.NotificationPayload;

class AppSettingsDialogListener implements DialogInterface.OnClickListener {
    final NewRioActivity_Audio activity;

    AppSettingsDialogListener(NewRioActivity_Audio activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Intent intent = new Intent();
        intent.setAction(NotificationPayload.decode(""));
        intent.addCategory(PublishingRecord.decode(""));
        // The data URI is a decoded prefix with the package name of localizedContext appended,
        // which ties the target to this app.
        intent.setData(Uri.parse(NotificationPayload.decode("") + activity.localizedContext.getPackageName()));
        // NEW_TASK lets the launch work from localizedContext even if it is not an Activity
        // context. NO_HISTORY and EXCLUDE_FROM_RECENTS keep the launched screen out of the back
        // stack and the recents list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.localizedContext.startActivity(intent);
    }
}
