/*
 * Dialog button handler that starts an activity from an Intent with a decoded action; if that
 * start throws, it starts a plain Intent with a second decoded action instead, then dismisses the
 * dialog.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;
import android.content.Intent;

class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    final SignInActivityNopCommerceOTP Outer;

    SettingsDialogClickListener(SignInActivityNopCommerceOTP activity) {
        this.Outer = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            Intent intent;
            try {
                intent = new Intent(com.drabevan.sarda.Models.AddressRecord.decode(""));
                Outer.startActivity(intent);
            } catch (Exception e) {
                intent = new Intent();
                intent.setAction(com.drabevan.sarda.Models.DisplayServiceStrings.decode(""));
                Outer.startActivity(intent);
            }

            // If the fallback start also throws, the outer catch skips this line and the dialog
            // stays open.
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
