/*
 * Handles the help button of the main screen's second alert dialog. It starts an activity from one
 * intent action, falls back to a second action if that start throws, and then dismisses the
 * dialog.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.TheoryPapers.PDFCreater.PdfCreatorHelper;

class MainActivityHelpClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainActivityHelpClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            try {
                Intent i = new Intent(PdfCreatorHelper.decode(""));
                activity.startActivity(i);
            } catch (Exception e) {
                // Reached when startActivity throws, for example when no activity handles the
                // first action.
                Intent intent = new Intent();
                intent.setAction(com.drabevan.sarda.Models.PreferenceKeys2.decode(""));
                activity.startActivity(intent);
            }
            activity.alertDialog2.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
