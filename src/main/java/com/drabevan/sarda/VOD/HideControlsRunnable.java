/*
 * Runnable that cancels the view's pending show-overlay callback and schedules the view's
 * hide-overlay runnable on its handler ten seconds later.
 */
package com.drabevan.sarda.VOD;

class HideControlsRunnable implements Runnable {
    final ZoomableSurfaceViewAWS view;


    HideControlsRunnable(ZoomableSurfaceViewAWS view) {
        this.view = view;
    }

    @Override
    public void run() {
       try {
           view.handler.removeCallbacks(view.showOverlayRunnable);
           view.handler.postDelayed(view.hideOverlayRunnable, 10000);
       }catch (Exception e){
           e.printStackTrace();
       }
    }
}
