/*
 * Timer task that, on each tick, posts an UpdateTimeRunnable for the owning NewRioActivity_Audio
 * onto its UI thread.
 */
package com.drabevan.sarda.Activities;

import java.util.TimerTask;

class PlaybackTimerTask2 extends TimerTask
{
    final NewRioActivity_Audio owner;

    PlaybackTimerTask2(NewRioActivity_Audio activity)
    {
        owner = activity;
    }

    @Override
    public void run()
    {
        owner.runOnUiThread(new UpdateTimeRunnable(owner));
    }
}
