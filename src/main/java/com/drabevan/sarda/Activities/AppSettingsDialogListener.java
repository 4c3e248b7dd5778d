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
        intent.setData(Uri.parse(NotificationPayload.decode("") + activity.localizedContext.getPackageName()));
        intent.addFlags(268435456);
        intent.addFlags(1073741824);
        intent.addFlags(8388608);
        activity.localizedContext.startActivity(intent);
    }
}
