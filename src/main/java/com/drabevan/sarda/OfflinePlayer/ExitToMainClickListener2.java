/*
 * Dismisses the dialog, starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP, then finishes the owning
 * NewRioActivity_Audio_Local so the user returns to the main screen.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.DialogInterface;
import android.content.Intent;

import com.drabevan.sarda.Activities.MainActivity;

class ExitToMainClickListener2
        implements
        DialogInterface.OnClickListener {
    final NewRioActivity_Audio_Local activity;


    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        Intent intent = new Intent(activity.getApplicationContext(),
                MainActivity.class);
        // With CLEAR_TOP, an existing MainActivity in the task has the activities above it closed
        // instead of a new copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    ExitToMainClickListener2(NewRioActivity_Audio_Local newrioactivity_audio_offline) {
        activity = newrioactivity_audio_offline;
    }
}
