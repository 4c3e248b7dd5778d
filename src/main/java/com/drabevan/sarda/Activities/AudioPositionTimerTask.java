package com.drabevan.sarda.Activities;

import java.util.TimerTask;

class AudioPositionTimerTask extends TimerTask {

    final NewRioActivity_Audio audio;

    @Override
    public void run() {
        audio.runOnUiThread(new WatchTimerTask(this));
    }

    AudioPositionTimerTask(NewRioActivity_Audio audio) {
        this.audio = audio;
    }
}
