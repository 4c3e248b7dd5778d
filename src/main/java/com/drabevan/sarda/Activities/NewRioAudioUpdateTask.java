/*
 * Timer task for NewRioActivity_Audio that does no UI work on the timer thread. On each tick it
 * posts a RecordingTimerTask to the main thread.
 */
package com.drabevan.sarda.Activities;

import java.util.TimerTask;

class NewRioAudioUpdateTask extends TimerTask{
final NewRioActivity_Audio activity;

    @Override
    public void run() {
        activity.runOnUiThread(new RecordingTimerTask(this));
    }

    NewRioAudioUpdateTask(NewRioActivity_Audio screen)
    {
        this.activity = screen;
    }
}
