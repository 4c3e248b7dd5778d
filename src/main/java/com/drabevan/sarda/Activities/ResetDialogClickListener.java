/*
 * Dialog button handler that closes the dialog and then, only if the main activity reports itself
 * authorized, sets retryCount2 to 1 and calls clearAll.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;

class ResetDialogClickListener implements DialogInterface.OnClickListener{

    final MainActivity activity;

    ResetDialogClickListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            dialog.dismiss();
            // The dialog is dismissed before this check, so it closes even when authorization
            // stops the reset.
            if(!activity.isAuthorized()){
                return;
            }
            activity.retryCount2 = 1;
            activity.clearAll();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
