package com.drabevan.sarda.VOD;

import android.widget.TextView;

class SeekBarUpdater implements Runnable {
    final LiveVideoPlayerActivity owner;

    @Override
    public void run() {
        try {
            if (owner.player != null) {
                owner.currentPosition = owner.player.getCurrentPosition();
                TextView seekPosition = owner.seekPosition;
                seekPosition.setText(owner.formatDuration(owner.currentPosition));
                owner.seekBar.setProgress((int) owner.currentPosition);
                owner.timerHandler.postDelayed(this, 100L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    SeekBarUpdater(LiveVideoPlayerActivity holder) {
        owner = holder;
    }
}
