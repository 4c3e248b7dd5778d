/*
 * Click handler that starts an activity from an action string and then dismisses the adapter's
 * alert dialog. If starting the first intent throws, it tries a second intent built with another
 * action. If that also throws, the stack trace is printed and the method returns with the dialog
 * still open.
 */
package com.drabevan.sarda.ModuleDownload;

import android.content.Intent;
import android.view.View;

class OpenSettingsClickListener implements View.OnClickListener {

    final ContentAdapter owner;

    OpenSettingsClickListener(ContentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(com.drabevan.sarda.Models.StatsSummary.key(""));
            owner.activity.startActivity(intent);
        } catch (Exception e) {
            try {
                Intent intent = new Intent();
                intent.setAction(com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.helper.ActionStrings.key(""));
                owner.activity.startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
                return;
            }
        }
        // Reached only after one of the two activity starts succeeded; a failed dismiss is printed
        // and ignored.
        try {
            owner.alertDialog.dismiss();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
