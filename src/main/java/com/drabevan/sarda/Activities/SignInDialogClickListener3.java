/*
 * Dialog button handler for SignInActivityNopCommercePassword. It tries to start an activity from
 * an action-only intent, tries a second action if the first launch throws, and then dismisses the
 * dialog.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.drabevan.sarda.ZoomRio.common.ResponseKeys;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys2;

class SignInDialogClickListener3 implements DialogInterface.OnClickListener {
    final SignInActivityNopCommercePassword activity;

    public void onClick(DialogInterface dialog, int which) {
        try {
            Intent intent = new Intent(ResponseKeys.lookup(""));
            this.activity.startActivity(intent);
        } catch (Exception e) {
            // Fall back to an intent that only carries an action
            try {
                Intent intent = new Intent();
                intent.setAction(RawDataKeys2.lookup(""));
                this.activity.startActivity(intent);
            } catch (Exception fallbackError) {
                fallbackError.printStackTrace();
                // Returning here leaves the dialog open when neither intent could be started.
                return;
            }
        }

        try {
            // The dismissal is guarded separately, so an error here is only printed.
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    SignInDialogClickListener3(SignInActivityNopCommercePassword signInActivity) {
        this.activity = signInActivity;
    }
}
