/*
 * Self-rescheduling runnable that copies the player's position into the activity's seek offset,
 * shows it formatted and on the seek bar, then reposts itself.
 */
package com.drabevan.sarda.OfflinePlayer;

class PlaybackProgressUpdater implements Runnable {
    final NewRioActivity_Audio_Local activity;

    PlaybackProgressUpdater(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            this.activity.seekOffset = this.activity.player.getCurrentPosition();
            this.activity.startTimeView.setText(NewRioActivity_Audio_Local.formatTime(this.activity, this.activity.seekOffset));
            // The long position is cast to int for the seek bar's progress.
            this.activity.seekBar.setProgress((int) this.activity.seekOffset);
            // Reposting every 100 ms happens only after the steps above succeed; an exception ends
            // the loop until something posts this runnable again.
            this.activity.delayHandler.postDelayed(this, 100);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
