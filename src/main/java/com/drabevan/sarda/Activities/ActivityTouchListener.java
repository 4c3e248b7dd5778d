/*
 * Touch handler that passes every touch on its view to the activity's seekToProgress, then returns
 * false so the view's own touch handling still runs.
 */
package com.drabevan.sarda.Activities;

import android.view.MotionEvent;
import android.view.View;

class ActivityTouchListener implements View.OnTouchListener {
    final NewRioActivity activity;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.seekToProgress(v);
        return false;
    }

    ActivityTouchListener(NewRioActivity activity) {
        this.activity = activity;
    }
}
