/*
 * On click, builds an Intent whose action comes from PreferenceKeys2.decodeAction, starts it from
 * the NewRioActivity passed to the constructor, then dismisses that activity's dialog.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.Models.PreferenceKeys2;

class OpenActionClickListener implements View.OnClickListener {
    final NewRioActivity activity;

    @Override
    public void onClick(View view) {
        try {
            Intent settingsIntent = new Intent();
            settingsIntent.setAction(PreferenceKeys2.decodeAction(""));
            activity.startActivity(settingsIntent);
            // Dismissal comes after startActivity, so if starting throws (for example
            // ActivityNotFoundException when no app handles the action), the dialog stays open and
            // the exception is only printed.
            activity.dialog.dismiss();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    OpenActionClickListener(NewRioActivity activity) {
        this.activity = activity;
    }
}
