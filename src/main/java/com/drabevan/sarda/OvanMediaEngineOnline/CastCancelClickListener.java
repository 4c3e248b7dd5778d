/*
 * Handles the cancel tap on the player screen by tearing down playback, dropping a stored value
 * from both the launch intent and the preferences, and returning to MainActivity.
 */
package com.drabevan.sarda.OvanMediaEngineOnline;

import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.Activities.MainActivity;
import com.drabevan.sarda.Models.Attempt;
import com.drabevan.sarda.Models.FrameInfo;

class CastCancelClickListener implements View.OnClickListener {
    final HLSVideoPlayer_OvenMediaRocket_Activity player;

    CastCancelClickListener(HLSVideoPlayer_OvenMediaRocket_Activity player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        // The steps run in order inside one try, so an exception at any step skips the rest,
        // including finish(), and is only printed.
        try {
            player.getIntent().removeExtra(Attempt.decode(""));
            player.releasePlayer();
            player.resetPlaybackState();
            player.prefsEditor.remove(FrameInfo.decode(""));
            player.prefsEditor.apply();
            Intent intent = new Intent(player.getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            player.startActivity(intent);
            player.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
