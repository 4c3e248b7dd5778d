/*
 * When the dialog button is pressed, dismisses the dialog, opens SignInActivityNopCommercePassword
 * and finishes CreateAccountActivity, so the account creation screen is left behind.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;
import android.content.Intent;

class SignInRedirectClickListener implements DialogInterface.OnClickListener {
        final CreateAccountActivity activity;

        @Override
        public void onClick(DialogInterface dialog, int id) {
            dialog.dismiss();
            Intent pickupintent = new Intent(activity.getApplicationContext(), SignInActivityNopCommercePassword.class);
            // With CLEAR_TOP, if a sign-in instance is already in the task, the activities above
            // it are closed instead of another copy being stacked.
            pickupintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(pickupintent);
            activity.finish();
        }

        SignInRedirectClickListener(CreateAccountActivity activity) {
            this.activity = activity;
        }
    }
