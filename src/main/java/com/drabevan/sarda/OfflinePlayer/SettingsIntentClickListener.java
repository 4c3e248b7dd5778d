/*
 * Dialog button handler that starts an activity using only an action string from Question.lookup,
 * then dismisses the dialog. If nothing handles the action, startActivity throws, the exception is
 * logged and the dialog stays open.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.DialogInterface;
import android.content.Intent;

import com.drabevan.sarda.Models.Question;

class SettingsIntentClickListener implements DialogInterface.OnClickListener
{
    final DisplayHTMLContent_Local activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            Intent intent = new Intent();
            intent.setAction(Question.lookup(""));
            activity.startActivity(intent);
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
        SettingsIntentClickListener(DisplayHTMLContent_Local activity) {
        this.activity = activity;
    }
}
