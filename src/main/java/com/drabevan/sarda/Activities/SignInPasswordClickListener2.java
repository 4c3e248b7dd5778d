/*
 * Click handler that starts an activity for an implicit Intent whose action comes from StringKeys,
 * then closes developerOptionDialog.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.ZoomRio.ui.StringKeys;

class SignInPasswordClickListener2 implements View.OnClickListener {

    final SignInActivityNopCommercePassword activity;

    SignInPasswordClickListener2(SignInActivityNopCommercePassword activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent();
            intent.setAction(StringKeys.decodeString(""));
            // If no activity handles the action, startActivity throws ActivityNotFoundException.
            // The catch prints it, and the dialog stays open because dismiss is skipped.
            activity.startActivity(intent);
            activity.developerOptionDialog.dismiss();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
