/*
 * Dialog button handler for the text-document activity that closes the dialog, returns to
 * MainActivity and finishes the current activity.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.DialogInterface;
import android.content.Intent;

import com.drabevan.sarda.Activities.MainActivity;

class DialogOpenMainListener implements DialogInterface.OnClickListener
{
    final DisplayTextDocuments_Local activity;
    
    DialogOpenMainListener(DisplayTextDocuments_Local activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        dialog.dismiss();
        final Intent mainIntent = new Intent(activity.getApplicationContext(), MainActivity.class);
        // CLEAR_TOP removes the activities above an existing MainActivity in the task instead of
        // stacking another one on top.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(mainIntent);
        // Finishing here keeps Back from returning to the document screen.
        activity.finish();
    }
}
