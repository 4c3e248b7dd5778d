/*
 * Dialog button handler that starts an activity for an intent built from looked-up strings, then
 * closes the dialog.
 */
package com.drabevan.sarda.Activities;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.drabevan.sarda.Models.CommonKeys;
import com.drabevan.sarda.util.IntentActions;

class MainActivityDialogListener implements DialogInterface.OnClickListener {

    final MainActivity owner;


    MainActivityDialogListener(MainActivity newsActivity) {
        this.owner = newsActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The URI is the looked-up prefix followed by this app's package name.
            owner.startActivity(new Intent(IntentActions.lookupKey(""),
                    Uri.parse(CommonKeys.lookupKey("") + owner.getApplicationContext().getPackageName())));
            dialog.dismiss();
        } catch (ActivityNotFoundException anfe) {
            // ActivityNotFoundException is thrown when no installed app handles the intent.
            owner.startActivity(new Intent(IntentActions.lookupKey(""),
                    Uri.parse(CommonKeys.lookupKey("") + owner.getApplicationContext().getPackageName())));
            dialog.dismiss();
        }
    }
}
