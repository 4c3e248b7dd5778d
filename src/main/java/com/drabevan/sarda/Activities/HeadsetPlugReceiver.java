package com.drabevan.sarda.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Pauses the player when the headset is unplugged (the system's "becoming noisy" broadcast).
class HeadsetPlugReceiver extends BroadcastReceiver {
    final NewRioActivity_Audio activity;

    HeadsetPlugReceiver(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction()) && activity.player != null) {
            activity.pausePlayback();
        }
    }
}
