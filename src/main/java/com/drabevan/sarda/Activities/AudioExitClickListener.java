/*
 * Exit handler for the audio player screen: on click it closes the message dialog, stops whichever
 * of the activity's five timers are still set, then brings the main screen forward and finishes
 * the audio activity. Any exception is printed and swallowed, so a failure partway leaves the
 * later steps undone.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;

class AudioExitClickListener
    implements android.view.View.OnClickListener
{
    final NewRioActivity_Audio activity;

    @Override
    public void onClick(View view)
    {
        try
        {
            activity.messageDialog.dismiss();
            // Each timer is cancelled, purged of queued tasks and set to null, so a later null
            // check on the activity sees it as stopped.
            if (activity.autoHideTimer != null)
            {
                activity.autoHideTimer.cancel();
                activity.autoHideTimer.purge();
                activity.autoHideTimer = null;
            }
            if (activity.progressTimer != null)
            {
                activity.progressTimer.cancel();
                activity.progressTimer.purge();
                activity.progressTimer = null;
            }
            if (activity.bufferTimer != null)
            {
                activity.bufferTimer.cancel();
                activity.bufferTimer.purge();
                activity.bufferTimer = null;
            }
            if (activity.updateTimer != null)
            {
                activity.updateTimer.cancel();
                activity.updateTimer.purge();
                activity.updateTimer = null;
            }
            if (activity.hideTimer != null)
            {
                activity.hideTimer.cancel();
                activity.hideTimer.purge();
                activity.hideTimer = null;
            }
            Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
            // CLEAR_TOP brings an existing main activity in the back stack to the front and closes
            // the activities above it, rather than stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    AudioExitClickListener(NewRioActivity_Audio audio)
    {
        this.activity = audio;
    }
}
