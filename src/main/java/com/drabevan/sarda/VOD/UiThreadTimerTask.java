/*
 * A timer task whose every firing posts a new UiThreadRunnable, wrapping this task, to the
 * activity's UI thread.
 */
package com.drabevan.sarda.VOD;

import java.util.TimerTask;

class UiThreadTimerTask extends TimerTask
{
    final LiveVideoPlayerActivity activity;

    @Override
    public void run()
    {
        activity.runOnUiThread(new UiThreadRunnable(this));
    }

    UiThreadTimerTask(LiveVideoPlayerActivity playerActivity)
    {
        super();
        activity = playerActivity;
    }
}
