/*
 * Click handler for the local audio player that closes its confirmation dialog, starts
 * MainActivity and then finishes the player activity.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.Activities.MainActivity;

/**
 * Dismisses the dialog and returns to the main screen.
 */
class OpenMainClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local activity;

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
        // The intent is built from the application context rather than from the activity itself.
        Intent mainIntent = new Intent(activity.getApplicationContext(), MainActivity.class);
        // CLEAR_TOP closes any activities above an existing MainActivity in the task, so back does
        // not return to them.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(mainIntent);
        activity.finish();
    }

    OpenMainClickListener(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }
}
