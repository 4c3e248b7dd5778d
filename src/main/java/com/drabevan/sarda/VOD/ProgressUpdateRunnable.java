/*
 * Self-rescheduling runnable that every 100 ms reads the player position into lastSyncTime and
 * shows it in the start-time label and on the seek bar.
 */
package com.drabevan.sarda.VOD;

class ProgressUpdateRunnable implements Runnable {
    final AntMediaLiveVideoPlayerActivity owner;

    ProgressUpdateRunnable(AntMediaLiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.lastSyncTime = owner.player.getCurrentPosition();
            owner.startTimeText.setText(owner.formatDuration(owner.lastSyncTime));
            owner.seekBar.setProgress((int) owner.lastSyncTime);
            // Reposting is the last step, so an exception above stops the loop until something
            // posts it again.
            owner.progressHandler.postDelayed(this, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
