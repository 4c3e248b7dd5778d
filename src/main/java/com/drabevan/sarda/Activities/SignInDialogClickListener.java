/*
 * Dialog button handler for the password sign-in screen. It closes the dialog, starts an activity
 * through an implicit intent whose action and category come from configured keys, and finishes the
 * sign-in screen.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.drabevan.sarda.Network.AppConstants;
import com.drabevan.sarda.media.PaddedCipher;

class SignInDialogClickListener implements DialogInterface.OnClickListener {

    final SignInActivityNopCommercePassword activity;

    SignInDialogClickListener(SignInActivityNopCommercePassword activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(DialogInterface dialogInteface, int which) {
        // Closed before the new activity starts, so the dialog does not stay open while the
        // activity finishes.
        dialogInteface.dismiss();
        Intent intent = new Intent(PaddedCipher.getKey(""));
        intent.addCategory(AppConstants.getKey(""));
        // CLEAR_TOP removes activities above a matching one already in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
