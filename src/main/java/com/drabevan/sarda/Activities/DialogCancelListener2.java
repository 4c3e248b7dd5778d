/*
 * Leaves the audio screen and returns to the main activity. On click it stops five timers held by
 * the activity, then starts MainActivity with CLEAR_TOP and finishes the audio activity.
 * Exceptions are printed and swallowed. If one is thrown before startActivity, the user stays on
 * the audio screen.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;

class DialogCancelListener2 implements View.OnClickListener
{
    final com.drabevan.sarda.Activities.NewRioActivity_Audio activity;

    @Override
    public void onClick(View view)
    {
        try
        {
            // Each timer goes through the same three steps. cancel stops further runs, purge drops
            // cancelled tasks from the timer's queue, and clearing the field lets other checks see
            // the timer as gone. A field that is already null is skipped, so a second click does
            // not touch the timers again.
            if (this.activity.autoHideTimer != null)
            {
                this.activity.autoHideTimer.cancel();
                this.activity.autoHideTimer.purge();
                this.activity.autoHideTimer = null;
            }
            if (this.activity.progressTimer != null)
            {
                this.activity.progressTimer.cancel();
                this.activity.progressTimer.purge();
                this.activity.progressTimer = null;
            }
            if (this.activity.bufferTimer != null)
            {
                this.activity.bufferTimer.cancel();
                this.activity.bufferTimer.purge();
                this.activity.bufferTimer = null;
            }
            if (this.activity.updateTimer != null)
            {
                this.activity.updateTimer.cancel();
                this.activity.updateTimer.purge();
                this.activity.updateTimer = null;
            }
            if (this.activity.hideTimer != null)
            {
                this.activity.hideTimer.cancel();
                this.activity.hideTimer.purge();
                this.activity.hideTimer = null;
            }

            Intent intent = new Intent(this.activity.getApplicationContext(), com.drabevan.sarda.Activities.MainActivity.class);
            // CLEAR_TOP closes the activities above an existing MainActivity in the task, so Back
            // does not return to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(intent);
            this.activity.finish();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    DialogCancelListener2(com.drabevan.sarda.Activities.NewRioActivity_Audio audio)
    {
        this.activity = audio;
    }
}
