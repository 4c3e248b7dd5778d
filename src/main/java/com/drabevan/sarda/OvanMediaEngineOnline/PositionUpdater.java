/*
 * Refreshes the elapsed-time text and the seek bar from the player position, then reposts itself
 * on the activity's shared handler every 100 ms.
 */
package com.drabevan.sarda.OvanMediaEngineOnline;

import android.util.Log;

import com.drabevan.sarda.Models.ServerConfig;

class PositionUpdater implements Runnable {
    final HLSVideoPlayer_OvenMediaRocket_Activity player;

    PositionUpdater(HLSVideoPlayer_OvenMediaRocket_Activity player) {
        this.player = player;
    }

    @Override
    public void run() {
        try {
            player.lastPlayedPosition = player.player.getCurrentPosition();
            player.startTimeText.setText(player.formatElapsed(player.lastPlayedPosition));
            Log.e(ServerConfig.decode(""), "" + player.lastPlayedPosition);
            player.seekBar.setProgress((int) player.lastPlayedPosition);
            // Rescheduling sits inside the try, so any exception ends the loop until something
            // posts this runnable again.
            player.handler.postDelayed(this, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
