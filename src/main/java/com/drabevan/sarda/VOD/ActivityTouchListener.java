/*
 * Forwards every touch on the attached view to the activity's onSeekBarTouch, then returns false
 * so the touch is not consumed and the view still handles it.
 */
package com.drabevan.sarda.VOD;

import android.view.MotionEvent;
import android.view.View;

class ActivityTouchListener implements View.OnTouchListener {
    final AntMediaLiveVideoPlayerActivity activity;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.onSeekBarTouch(view);
        return false;
    }

    ActivityTouchListener(AntMediaLiveVideoPlayerActivity activity) {
        this.activity = activity;
    }
}
