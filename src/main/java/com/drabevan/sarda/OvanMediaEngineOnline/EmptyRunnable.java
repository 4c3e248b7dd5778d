/*
 * Runnable whose run method does no work, so running it changes no activity state.
 */
package com.drabevan.sarda.OvanMediaEngineOnline;

class EmptyRunnable implements Runnable {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    @Override
    public void run(){

    }

    EmptyRunnable(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }
}
