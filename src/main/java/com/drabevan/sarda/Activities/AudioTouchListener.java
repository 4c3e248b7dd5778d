/*
 * Forwards every touch on a view to the audio activity's seekToProgress, passing the touched view.
 */
package com.drabevan.sarda.Activities;

import android.view.MotionEvent;
import android.view.View;

class AudioTouchListener implements View.OnTouchListener {
    final NewRioActivity_Audio activity;

    AudioTouchListener(NewRioActivity_Audio audio) {
        this.activity = audio;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.activity.seekToProgress(view);
        // Returning false leaves the event unconsumed, so the view still handles the touch itself.
        return false;
    }
}
