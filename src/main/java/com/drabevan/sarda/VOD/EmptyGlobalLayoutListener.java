/*
 * Global-layout listener that holds a ZoomableSurfaceViewAntMedia reference but takes no action on
 * each layout pass.
 */
package com.drabevan.sarda.VOD;

import android.view.ViewTreeObserver;

class EmptyGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    final ZoomableSurfaceViewAntMedia media;

    EmptyGlobalLayoutListener(ZoomableSurfaceViewAntMedia media) {
        this.media=media;
    }

    @Override
    public void onGlobalLayout() {

    }

}
