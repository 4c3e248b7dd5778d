/*
 * Dialog button listener that leaves the offline HTML screen: it stops the heartbeat timer,
 * dismisses the dialog, drops the handler's pending work, then opens MainActivity and finishes the
 * current activity.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.DialogInterface;
import android.content.Intent;

import com.drabevan.sarda.Activities.MainActivity;

class ExitToMainDialogListener implements DialogInterface.OnClickListener {
    final DisplayHTMLContent_Local activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any exception is printed and swallowed, so if a step fails, the steps after it do not
        // run and the activity may stay open.
        try {


            // The null check lets a second click skip the cancel, and nulling the field afterwards
            // makes later checks see the timer as stopped.
            if( activity.heartbeatTimer!= null)
            {
                activity.heartbeatTimer.cancel();

                activity.heartbeatTimer = null;
            }

            dialog.dismiss();
            // Passing null as the token removes every pending callback and message on this
            // handler, so none fire after the screen is left.
            if( activity.handler!= null)
                activity.handler.removeCallbacksAndMessages(null);



            Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
            // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
            // closed instead of a second copy being stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();


        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    ExitToMainDialogListener(DisplayHTMLContent_Local activity) {
        this.activity = activity;

    }
}
