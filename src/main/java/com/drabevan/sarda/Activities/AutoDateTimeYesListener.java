/*
 * Sends the password sign-in screen's user to the system date settings, then closes its dialog.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

// The automatic date and time dialog's "yes": opens the date settings.
class AutoDateTimeYesListener implements View.OnClickListener {
    final SignInActivityNopCommercePassword activity;

    AutoDateTimeYesListener(SignInActivityNopCommercePassword activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
            // The dialog is dismissed only after the settings screen starts, so if no activity
            // handles it the dialog stays open.
            activity.autoDateTimeDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
