/*
 * Click listener that moves the player back to live, but only when the activity reports a network
 * connection and the player's duration is nonzero.
 */
package com.drabevan.sarda.OvanMediaEngineOnline;

import android.view.View;

import com.google.android.exoplayer2.C;

class SeekToLiveClickListener implements View.OnClickListener {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    @Override
    public void onClick(View view) {
        try {
            if(activity.isNetworkAvailable()) {
                 // A duration of 0 skips the seek; an unknown duration is C.TIME_UNSET rather than
                 // 0, so it still seeks.
                 if (activity.player.getDuration() != 0L) {
                    // Seeking to live position
                    activity.player.seekTo(C.TIME_UNSET);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    SeekToLiveClickListener(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }
}
