/*
 * Runnable that, when run, pauses playback on the activity held by the given ActivityRefresher.
 */
package com.drabevan.sarda.Activities;

class PlayerRefreshRunnable implements Runnable
{
    final ActivityRefresher refresher;

    @Override
    public void run()
    {
        this.refresher.activity.pausePlayback();
    }

    PlayerRefreshRunnable(ActivityRefresher refresher)
    {
        this.refresher = refresher;
    }
}
