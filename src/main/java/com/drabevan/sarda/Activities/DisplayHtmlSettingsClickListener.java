/*
 * Dialog button listener for the HTML content screen that starts an activity from an implicit
 * intent carrying only a decoded action, and then closes the dialog.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.drabevan.sarda.Network.NotificationPayload;

class DisplayHtmlSettingsClickListener implements DialogInterface.OnClickListener{

    final DisplayHTMLContent htmlContent;

    DisplayHtmlSettingsClickListener(DisplayHTMLContent htmlContent) {
        this.htmlContent = htmlContent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            Intent intent = new Intent();
            intent.setAction(NotificationPayload.decodeString(""));
            // startActivity throws when no activity matches the action; the catch then logs it,
            // and dismiss is skipped, so the dialog stays open.
            htmlContent.startActivity(intent);
            dialog.dismiss();
        } catch (Exception e)   {
            e.printStackTrace();
        }
    }
}
