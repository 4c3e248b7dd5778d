/*
 * Dialog button handler that dismisses the dialog, starts an implicit Intent, and finishes
 * SignInActivityNopCommercePassword. The Intent's action comes from Attempt.decode2 and its
 * category from ApiClientSettings.decode2.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.drabevan.sarda.Models.ApiClientSettings;
import com.drabevan.sarda.Models.Attempt;

class SignInDialogClickListener2 implements DialogInterface.OnClickListener {
        final SignInActivityNopCommercePassword activity;

        SignInDialogClickListener2(SignInActivityNopCommercePassword activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int i) {

            dialog.dismiss();


            Intent intent = new Intent(Attempt.decode2(""));
            intent.addCategory(ApiClientSettings.decode2(""));
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);

            // finish() runs only after startActivity returns. If no activity matches the intent,
            // startActivity throws ActivityNotFoundException and this line is not reached.
            activity.finish();


        }

    }
