/*
 * Dialog button handler for NewRioActivity_Audio_Local that launches an implicit Intent whose
 * action comes from JsonKeys.lookup, then dismisses the dialog.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.DialogInterface;
import android.content.Intent;

import com.drabevan.sarda.ZoomRio.common.util.JsonKeys;

class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    final NewRioActivity_Audio_Local activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            Intent intentSetting = new Intent();
            intentSetting.setAction(JsonKeys.lookup(""));
            // If startActivity throws, for example when no activity handles the action, dismiss is
            // skipped and the dialog stays open.
            activity.startActivity(intentSetting);
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    SettingsDialogClickListener(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }
}
