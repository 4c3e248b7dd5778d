/*
 * Runnable that copies the player's current position into elapsedTime, the start-time label and
 * the seek bar, then reposts itself on timerHandler after 100 ms.
 */
package com.drabevan.sarda.VOD;

import android.widget.TextView;

class SeekBarUpdater implements Runnable {
    final LiveVideoPlayerActivity owner;

    @Override
    public void run() {
        try {
            // When player is null the runnable does not repost, which ends the update loop until
            // it is posted again.
            if (owner.player != null) {
                owner.elapsedTime = owner.player.getCurrentPosition();
                TextView seekPosition = owner.startTimeText;
                seekPosition.setText(owner.formatDuration(owner.elapsedTime));
                owner.seekBar.setProgress((int) owner.elapsedTime);
                owner.timerHandler.postDelayed(this, 100L);
            }
        } catch (Exception e) {
            // An exception also skips the repost, so it stops the loop.
            e.printStackTrace();
        }
    }

    SeekBarUpdater(LiveVideoPlayerActivity holder) {
        owner = holder;
    }
}
