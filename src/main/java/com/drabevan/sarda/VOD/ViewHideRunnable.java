/*
 * Runnable that hides AntMediaLiveVideoPlayerActivity's static player container by setting it
 * GONE, and prints any exception, such as a null container, instead of throwing.
 */
package com.drabevan.sarda.VOD;

import android.view.View;

class ViewHideRunnable implements Runnable {

    final AntMediaLiveVideoPlayerActivity activity;

    ViewHideRunnable(AntMediaLiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            AntMediaLiveVideoPlayerActivity.playerContainer.setVisibility(View.GONE);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
