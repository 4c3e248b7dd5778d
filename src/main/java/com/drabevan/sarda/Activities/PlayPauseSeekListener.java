package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.R;

class PlayPauseSeekListener implements View.OnClickListener {
    final NewRioActivity activity;

    @Override
    public void onClick(View v) {
        try {
            if (!activity.autoStart) {
                activity.playPauseIcon.setImageResource(R.drawable.ic_pause_24);
                if ((int) activity.seekPosition - activity.timeoutMs > 0) {
                    activity.seekPosition = activity.seekPosition - activity.timeoutMs;
                    activity.player.seekTo((int) activity.seekPosition);
                }
            } else {
                activity.playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                if ((int) activity.seekPosition - activity.timeoutMs > 0) {
                    activity.seekPosition = activity.seekPosition - activity.timeoutMs;
                    activity.player.seekTo((int) activity.seekPosition);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    PlayPauseSeekListener(NewRioActivity activity) {
        this.activity = activity;
    }
}
