/*
 * Click handler on the live player that opens the playback speed sheet through showSpeedSheet,
 * printing the stack trace of any exception it throws.
 */
package com.drabevan.sarda.VOD;

import android.view.View;

class PlaybackClickListener implements View.OnClickListener {
    final LiveVideoPlayerActivity owner;

    PlaybackClickListener(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        try {
            owner.showSpeedSheet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
