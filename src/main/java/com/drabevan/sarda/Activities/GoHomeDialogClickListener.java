/*
 * Dialog button handler that dismisses the dialog, starts an implicit intent built from a decoded
 * action and category, and then finishes the account page so it leaves the back stack.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.drabevan.sarda.Models.StatsModel;
import com.drabevan.sarda.OvanMediaEngineOnline.RequestSigner;

class GoHomeDialogClickListener implements DialogInterface.OnClickListener {

    final MyAccountPage page;

    GoHomeDialogClickListener(MyAccountPage page){
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(StatsModel.decode(""));
        intent.addCategory(RequestSigner.decode(""));
        // With CLEAR_TOP, if the target activity is already in the task, the activities above it
        // are removed instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        page.startActivity(intent);
        page.finish();
    }
}
