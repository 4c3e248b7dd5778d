/*
 * Tick runnable for a playback timer task: it logs the activity's bitrate counter, shows it in the
 * timer text view, then advances it for the next tick, so each tick displays the value from before
 * its own increment.
 */
package com.drabevan.sarda.Activities;

import android.util.Log;
import android.widget.TextView;

import com.drabevan.sarda.AppStrings;
import com.drabevan.sarda.Models.ResumeContent;
import com.drabevan.sarda.R;

class TimerTickRunnable
    implements Runnable
{
    final PlaybackTimerTask timerTask;

    @Override
    public void run()
    {
        Log.e(ResumeContent.getLogTag(""), (new StringBuilder()).append(timerTask.activity.bitrate).append("").toString());
        ((TextView)timerTask.activity.findViewById(R.id.timerText)).setText((new StringBuilder()).append(AppStrings.lookup("")).append(timerTask.activity.bitrate).toString());
        // At speed index 2 the counter grows by playbackSpeed per tick, otherwise by 1.0; with
        // playbackSpeed 1.5, a value of 10.0 becomes 11.5.
        if (timerTask.activity.selectedSpeedIndex == 2)
            timerTask.activity.bitrate = timerTask.activity.bitrate + timerTask.activity.playbackSpeed;
        else
            timerTask.activity.bitrate = timerTask.activity.bitrate + 1.0D;
    }

    TimerTickRunnable(PlaybackTimerTask task)
    {
        this.timerTask = task;
    }
}
