/*
 * Click handler that starts an activity for an intent whose action comes from
 * Attempt.decodeString, then dismisses the developer dialog.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.Models.Attempt;

class DialogActionClickListener implements View.OnClickListener {
    final MainActivity activity;

    DialogActionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent();
            intent.setAction(Attempt.decodeString(""));
            activity.startActivity(intent);
            // Reached only if startActivity does not throw; when no activity handles the action,
            // the exception skips this line and the dialog stays open.
            activity.developerDialog.dismiss();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
