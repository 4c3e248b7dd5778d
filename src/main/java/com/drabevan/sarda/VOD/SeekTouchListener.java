/*
 * Touch listener that passes the touched view to seekChange on every event and returns false,
 * leaving the event unconsumed for the view's own handling.
 */
package com.drabevan.sarda.VOD;

import android.view.MotionEvent;
import android.view.View;

class SeekTouchListener implements View.OnTouchListener {

    final LiveVideoPlayerActivity activity;

    SeekTouchListener(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.seekChange(view);
        return false;
    }
}
