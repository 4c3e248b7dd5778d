/*
 * Dialog button handler that starts an activity for an implicit intent, whose action comes from
 * Question.decode, and then closes the dialog. If no activity handles that action, startActivity
 * throws ActivityNotFoundException. That exception is caught, and the dialog stays open.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.drabevan.sarda.Models.Question;

class SignInOtpDialogListener implements DialogInterface.OnClickListener {
final SignInActivityNopCommerceOTP activity;

    @Override
    public void onClick(DialogInterface dialog, int id) {
        try {
            Intent intent = new Intent();
            intent.setAction(Question.decode(""));
            activity.startActivity(intent);
            dialog.dismiss();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    SignInOtpDialogListener(SignInActivityNopCommerceOTP screen)
    {
        this.activity = screen;
    }
}
