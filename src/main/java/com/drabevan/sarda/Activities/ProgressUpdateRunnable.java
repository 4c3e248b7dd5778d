/*
 * Self-repeating task that reads the player's position into the activity, shows it in the
 * start-time label and seek bar, then reposts itself on the activity's handler after 100 ms.
 */
package com.drabevan.sarda.Activities;

import android.widget.TextView;

class ProgressUpdateRunnable implements Runnable
{
    final NewRioActivity activity;

    @Override
    public void run()
    {
        try
        {
            this.activity.positionMs = this.activity.player.getCurrentPosition();
            TextView textView = this.activity.startTimeView;
            NewRioActivity newRioActivity = this.activity;
            textView.setText(NewRioActivity.formatTime(newRioActivity,newRioActivity.positionMs));
            this.activity.seekBar.setProgress((int) this.activity.positionMs);
            // Reached only if the updates succeed; an exception ends the loop.
            this.activity.handler.postDelayed(this, 100);
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    ProgressUpdateRunnable(NewRioActivity activity)
    {
        this.activity = activity;
    }
}
