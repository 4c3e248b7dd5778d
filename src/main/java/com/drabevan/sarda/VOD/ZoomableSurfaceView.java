/*
 * A SurfaceView that can be pinch-zoomed and dragged while staying over the area it first laid out
 * in. Each constructor calls setupGestures, which installs DragTouchListener4 for touches, a
 * ScaleGestureDetector driven by ZoomScaleListener2, and a global layout listener. onLayout
 * records a reference size and edges once, and clampToBounds measures against them. The handler
 * and overlay runnables are shared with ShowControlsRunnable, which queues the hide task.
 */
package com.drabevan.sarda.VOD;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;
import android.view.View;

public class ZoomableSurfaceView extends SurfaceView {

    /**
     * The no-argument Handler posts to the looper of the thread that builds the view.
     */
    Handler handler = new Handler();
    float originalHeight = 0;
    float originalWidth;
    /**
     * scale is the current zoom factor, limited by minScale and maxScale. These fields are
     * package-visible so the gesture listeners can read and change them.
     */
    float scale = 1;
    float minScale = 1;
    float maxScale = 5;
    /**
     * These edges come from the first recorded layout, in parent coordinates, which is the same
     * frame getX and getY report in.
     */
    int leftBound;
    int rightBound;
    int topBound;
    int bottomBound;
    boolean enabled;
    ScaleGestureDetector scaleDetector;
    Runnable showOverlayRunnable = new ShowControlsRunnable(ZoomableSurfaceView.this);
    Runnable hideOverlayRunnable = new HideOverlayRunnable(ZoomableSurfaceView.this);
    private Context context;

    public ZoomableSurfaceView(Context context) {
        super(context);
        this.context = context;
        setupGestures();
    }

    public ZoomableSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupGestures();
    }

    public ZoomableSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setupGestures();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Both being zero means nothing has been recorded yet. A 0x0 layout keeps retrying, and
        // once a size is stored, later layouts, such as those after setLayoutParams, leave it
        // unchanged.
        if (originalWidth == 0 && originalHeight == 0) {
            originalWidth = this.getWidth();
            originalHeight = this.getHeight();
            this.leftBound = left;
            this.rightBound = right;
            this.topBound = top;
            this.bottomBound = bottom;

        }
    }

    @Override
    public void setSecure(boolean isSecure) {
        super.setSecure(isSecure);
    }

    private void setupGestures() {
        this.setOnTouchListener(new DragTouchListener4(ZoomableSurfaceView.this));

        scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener2(ZoomableSurfaceView.this));
        getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener2(ZoomableSurfaceView.this)
        );

    }

    /**
     * Snaps v flush to any edge where it has moved inside the recorded area, using zero-duration
     * animations. For example, with bounds 0 to 1080, a 2160-wide view at x=-1500 ends at
     * 1080-2160=-1080.
     */
    final void clampToBounds(View v) {


        if (v.getX() > leftBound) {
            v.animate().x(leftBound).y(v.getY()).setDuration(0).start();
        }

        if (v.getWidth() + v.getX() < rightBound) {
            v.animate().x(rightBound - v.getWidth()).y(v.getY()).setDuration(0).start();
        }

        if (v.getY() > topBound) {
            v.animate().x(v.getX()).y(topBound).setDuration(0).start();
        }
        if (v.getHeight() + v.getY() < bottomBound) {
            v.animate().x(v.getX()).y(bottomBound - v.getHeight()).setDuration(0).start();
        }

    }

}
