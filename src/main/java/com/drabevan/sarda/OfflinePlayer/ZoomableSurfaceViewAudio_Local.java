/*
 * Surface for the offline audio player: it holds a main-looper Handler and two runnables built
 * around this view, and it registers a global-layout listener in its constructor.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceView;

/** The offline audio player's surface: shows the controls again for a while. */
public class ZoomableSurfaceViewAudio_Local extends SurfaceView {
    Handler handler = new Handler(Looper.getMainLooper());
    Runnable showRunnable = new ShowControlsRunnable(this);
    Runnable hideRunnable = new HideControlsTask(this);

    public ZoomableSurfaceViewAudio_Local(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered once per view, when the view is constructed.
        getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
    }
}
