/*
 * Makes the shared player container visible and restarts a 10-second countdown for the owner's
 * sync task, so each run pushes that task's next execution back.
 */
package com.drabevan.sarda.VOD;

import android.view.View;

class AntMediaControlsRunnable implements Runnable {
    final AntMediaLiveVideoPlayerActivity owner;

    AntMediaControlsRunnable(AntMediaLiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
       try {
           AntMediaLiveVideoPlayerActivity.playerContainer.setVisibility(View.VISIBLE);
           // Removing first keeps a single pending sync task queued instead of stacking one per
           // run.
           owner.uiHandler.removeCallbacks(owner.syncTask);
           owner.uiHandler.postDelayed(owner.syncTask, 10000);
       }catch (Exception e){
           e.printStackTrace();
       }
    }
}
