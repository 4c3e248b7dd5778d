/*
 * Handles resetting the audio player activity and leaving it. It hides the static control layouts
 * and saves progress, watch history and resume position while the current state is still set. It
 * then clears one preference entry, stops and releases the player, and clears the shared playback
 * stream and surface. Next it cancels the timers, resets the playback and bookkeeping fields to
 * zero, null or a new date, and calls initPlayer. Finally it returns to MainActivity with
 * CLEAR_TOP and finishes. Any exception stops the sequence where it happens and is only printed.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import cbfsstorage.CBFSStorageStream;

import com.drabevan.sarda.Activities.MainActivity;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.PrefKeys;
import com.drabevan.sarda.media.PlaybackState;

import java.util.Date;

class ResetAudioClickListener implements View.OnClickListener{
    final NewRioActivity_Audio_Local outer;

    ResetAudioClickListener(NewRioActivity_Audio_Local newRioActivity_audio_local){
        this.outer=newRioActivity_audio_local;
    }

    @Override
    public void onClick(View view){
        try {
            // These layouts are static fields, so hiding them affects them beyond this activity
            // instance.
            NewRioActivity_Audio_Local.bottomLayout.setVisibility(View.GONE);
            NewRioActivity_Audio_Local.controlsLayout.setVisibility(View.GONE);
            // The three saves must come before any field is cleared, because they read the current
            // playback state.
            outer.saveProgress();
            outer.saveWatchHistory();
            outer.saveResumePosition();
            outer.titleText.setText("");
            if(outer.positionTimer !=null){
                outer.positionTimer.cancel();
                outer.positionTimer =null;
            }
            outer.emptyMessage =null;
            // apply writes the removal asynchronously.
            outer.prefsEditor.remove(PrefKeys.decodeString(""));
            outer.prefsEditor.apply();
            outer.player.stop();
            outer.player.release();
            outer.player.seekTo(0L);
            // A player state of 0 is stored statically next to the static layouts.
            NewRioActivity_Audio_Local.playerState = 0;
            outer.playButton.setBackgroundResource(R.drawable.button_bg_round);
            outer.playButton.setImageResource(R.drawable.ic_new_video_40);
            // Clearing the shared stream means later playback through PlaybackState has no stream
            // until a new one is set.
            PlaybackState.setStream((CBFSStorageStream)null);
            NewRioActivity_Audio_Local.resetSurface(outer, outer.surfaceView);
            // Each timer is cancelled and nulled. The null checks let the reset run when some
            // timers were never started.
            if(outer.playbackTimer !=null){
                outer.playbackTimer.cancel();
                outer.playbackTimer =null;
            }
            if(outer.seekTimer !=null){
                outer.seekTimer.cancel();
                outer.seekTimer =null;
            }
            if(outer.hideTimer !=null){
                outer.hideTimer.cancel();
                outer.hideTimer =null;
            }
            if(outer.autoSaveTimer !=null){
                outer.autoSaveTimer.cancel();
                outer.autoSaveTimer =null;
            }
            if(outer.positionTimer !=null){
                outer.positionTimer.cancel();
                outer.positionTimer =null;
            }
            // After the timers stop, the fields below return to their starting values so later
            // reads see no leftover playback.
            outer.isActive =true;
            outer.isFinished =true;
            outer.bytesSent =0L;
            outer.playbackRate =0.0D;
            outer.position =0L;
            outer.cachedPath =null;
            outer.lastSeek =0L;
            outer.createdDate=new Date();
            outer.bookmarkTime =0L;
            outer.lastPosition2 =0L;
            outer.lastPlayTime =0L;
            outer.lastSyncTime =0L;
            outer.contentTag =null;
            outer.recordTitle =null;
            outer.hasError =false;
            outer.elapsedMillis =0L;
            outer.bufferedPosition =0L;
            outer.offset =0.0D;
            outer.selectedKey =null;
            outer.maxSeconds =0L;
            outer.bufferStart =0L;
            outer.pendingCost =0.0D;
            outer.lastPosition =0L;
            outer.remaining =0L;
            outer.bufferedSeconds =0.0D;
            outer.createdDate=new Date();
            outer.idleTime =0L;
            outer.bookmarkTime =0L;
            outer.lastPosition2 =0L;
            outer.lastPlayTime =0L;
            outer.lastSyncTime =0L;
            outer.contentTag =null;
            outer.recordTitle =null;
            outer.hasError =false;
            outer.elapsedMillis =0L;
            outer.bufferedPosition =0L;
            outer.offset =0.0D;
            outer.selectedKey =null;
            outer.maxSeconds =0L;
            outer.bufferStart =0L;
            outer.pendingCost =0.0D;
            outer.courseId =0L;
            outer.bufferPosition =0L;
            outer.savedPath =null;
            outer.bufferedSeconds =0.0D;
            outer.createdDate=new Date();
            outer.idleTime =0L;
            // initPlayer runs after the field reset, so it starts from the cleared values.
            outer.initPlayer();
            outer.fileSize =0.0D;
            outer.currentTitle="";
            // CLEAR_TOP brings an existing MainActivity forward and removes the activities above
            // it. finish also closes this one.
            Intent intent=new Intent(outer,MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            outer.startActivity(intent);
            outer.finish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
