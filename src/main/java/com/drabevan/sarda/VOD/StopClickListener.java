package com.drabevan.sarda.VOD;

import android.view.View;

import com.drabevan.sarda.R;

// The stop button: stops the stream, rewinds it and stores the watch time so far.
class StopClickListener implements View.OnClickListener {
    final LiveVideoPlayerActivity owner;

    StopClickListener(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            if (owner.player != null) {
                owner.player.stop();
                owner.player.seekTo(0L);
            }
            owner.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
            owner.paused = true;
            owner.recordView();
            owner.saveStats();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
