/*
 * Forwards each touch on the view to handleTouch and returns false, so the touch is not consumed
 * and the view's own click handling still runs.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.MotionEvent;
import android.view.View;

class AudioTouchListener implements View.OnTouchListener
{
    final NewRioActivity_Audio_Local activity;
    
    AudioTouchListener(NewRioActivity_Audio_Local activity)
    {
        this.activity = activity;
    }
    
    @Override
    public boolean onTouch(final View v, final MotionEvent event)
    {
        activity.handleTouch(v);
        return false;
    }
}
