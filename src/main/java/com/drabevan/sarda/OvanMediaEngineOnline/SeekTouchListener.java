/*
 * Forwards every touch on the seek view to the activity's seekChange.
 */
package com.drabevan.sarda.OvanMediaEngineOnline;

import android.view.MotionEvent;
import android.view.View;

class SeekTouchListener implements View.OnTouchListener {
    final HLSVideoPlayer_OvenMediaRocket_Activity player;

    SeekTouchListener(HLSVideoPlayer_OvenMediaRocket_Activity player) {
        this.player = player;
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        player.seekChange(v);
        // Returning false leaves the event unconsumed, so the view still runs its own touch
        // handling.
        return false;
    }
}
