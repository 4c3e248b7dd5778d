/*
 * Exit handler for the player activity: it closes the message dialog, cancels, purges and nulls
 * whichever of the five timers are set, then finishes the activity. Unlike the reset handler, it
 * saves no progress and leaves the player and the shared playback state as they are. Exceptions
 * are printed and swallowed.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class RioExitClickListener
    implements android.view.View.OnClickListener
{
    final NewRioActivity activity;

    @Override
    public void onClick(View view)
    {
        try
        {
            // The dialog is dismissed first; if that throws, no timer is stopped and the activity
            // does not finish.
            activity.messageDialog.dismiss();
            if (activity.progressTimer != null)
            {
                activity.progressTimer.cancel();
                activity.progressTimer.purge();
                activity.progressTimer = null;
            }
            if (activity.autoHideTimer != null)
            {
                activity.autoHideTimer.cancel();
                activity.autoHideTimer.purge();
                activity.autoHideTimer = null;
            }
            if (activity.updateTimer != null)
            {
                activity.updateTimer.cancel();
                activity.updateTimer.purge();
                activity.updateTimer = null;
            }
            if (activity.bufferTimer != null)
            {
                activity.bufferTimer.cancel();
                activity.bufferTimer.purge();
                activity.bufferTimer = null;
            }
            if (activity.hideTimer != null)
            {
                activity.hideTimer.cancel();
                activity.hideTimer.purge();
                activity.hideTimer = null;
            }
            activity.finish();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    RioExitClickListener(NewRioActivity newRioActivity)
    {
        this.activity = newRioActivity;
    }
}
