/*
 * Dialog button handler that closes the dialog, then starts an activity from an intent built with
 * a decoded action and category, and then finishes the player activity.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.drabevan.sarda.Models.ChangeRecord;
import com.drabevan.sarda.TheoryPapers.TouchUtils.IntentCategories;

class RioDismissAndOpenListener implements DialogInterface.OnClickListener {
    final NewRioActivity rioActivity;

    RioDismissAndOpenListener(NewRioActivity rioActivity) {
        this.rioActivity = rioActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Intent intent = new Intent(ChangeRecord.decode(""));
        intent.addCategory(IntentCategories.decode(""));
        // CLEAR_TOP only matters when a matching activity already sits in this task. The finish()
        // below removes the player either way.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.rioActivity.startActivity(intent);
        this.rioActivity.finish();
    }
}
