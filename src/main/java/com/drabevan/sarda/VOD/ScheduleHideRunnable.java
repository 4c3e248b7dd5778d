/*
 * Runnable that cancels any pending show-overlay runnable on the view's handler and schedules the
 * hide-overlay runnable to run 10000 ms, ten seconds, later.
 */
package com.drabevan.sarda.VOD;

class ScheduleHideRunnable implements Runnable{

    final ZoomableSurfaceViewAWSDemo zoomView;
    ScheduleHideRunnable(ZoomableSurfaceViewAWSDemo zoomView) {
        this.zoomView = zoomView;
    }

    @Override
    public void run() {
        try {
            zoomView.handler.removeCallbacks(zoomView.showOverlayRunnable);
            zoomView.handler.postDelayed(zoomView.hideOverlayRunnable, 10000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
