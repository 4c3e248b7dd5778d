/*
 * Makes the shared player container visible, cancels the view's pending show-overlay runnable and
 * schedules the hide-overlay runnable ten seconds out.
 */
package com.drabevan.sarda.VOD;

import android.view.View;

class MediaControlsRunnable implements Runnable {
    final ZoomableSurfaceViewAntMedia view;

    MediaControlsRunnable(ZoomableSurfaceViewAntMedia view) {
        this.view = view;
    }

    @Override
    public void run() {
       try {
           // playerContainer is static, so it is reached here through the class with no activity
           // reference.
           AntMediaLiveVideoPlayerActivity.playerContainer.setVisibility(View.VISIBLE);
           view.handler.removeCallbacks(view.showOverlayRunnable);
           view.handler.postDelayed(view.hideOverlayRunnable, 10000);
       }catch (Exception e){
           e.printStackTrace();
       }
    }
}
