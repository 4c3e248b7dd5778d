/*
 * Handles a full reset of the local player activity. It saves the resume position, clears the
 * title text and pending path, and cancels the five timers. It then saves the record, releases and
 * stops the player, resets the static index and shared stream, and removes one preference entry
 * synchronously. The timers are cleared once more before the handler moves to MainActivity and
 * finishes. Exceptions stop the sequence and are printed.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import cbfsstorage.CBFSStorageStream;

import com.drabevan.sarda.Activities.MainActivity;
import com.drabevan.sarda.Models.ApiResponseKeys;
import com.drabevan.sarda.media.PlaybackState;

class ResetPlaybackClickListener implements View.OnClickListener{
    final NewRioActivity_Local outer;

    ResetPlaybackClickListener(NewRioActivity_Local newRioActivity_local){
        this.outer=newRioActivity_local;
    }

    @Override
    public void onClick(View view){
        try {
            // The resume position is saved first, while the player and paths still hold their
            // values.
            outer.saveResumePosition();
            outer.myText.setText("");
            outer.pendingPath=null;
            // Cancel stops each timer's future runs, purge drops its queued tasks, and null marks
            // it gone. Missing timers are skipped.
            if(outer.hideTimer !=null){
                outer.hideTimer.cancel();
                outer.hideTimer.purge();
                outer.hideTimer =null;
            }
            if(outer.positionTimer !=null){
                outer.positionTimer.cancel();
                outer.positionTimer.purge();
                outer.positionTimer =null;
            }
            if(outer.hideTimer2 !=null){
                outer.hideTimer2.cancel();
                outer.hideTimer2.purge();
                outer.hideTimer2 =null;
            }
            if(outer.heartbeatTimer !=null){
                outer.heartbeatTimer.cancel();
                outer.heartbeatTimer.purge();
                outer.heartbeatTimer =null;
            }
            if(outer.bufferTimer !=null){
                outer.bufferTimer.cancel();
                outer.bufferTimer.purge();
                outer.bufferTimer =null;
            }
            // The record is saved after the timers stop, so no timer task changes state during the
            // save.
            outer.saveRecord();
            outer.releasePlayer();
            outer.player.stop();
            outer.player.release();
            outer.player.seekTo(0L);
            // The static index is reset to 0, so the next playback in the process starts from the
            // first entry.
            NewRioActivity_Local.currentIndex =0;
            PlaybackState.setStream((CBFSStorageStream)null);
            outer.prefsEditor.remove(ApiResponseKeys.decodeString(""));
            // commit writes synchronously, so the removal is on disk before this activity
            // finishes.
            outer.prefsEditor.commit();

            // The timers are cleared again after the save and release calls, just before leaving.
            // By then most of them are already null and are skipped.
            if(outer.hideTimer !=null){
                outer.hideTimer.cancel();
                outer.hideTimer.purge();
                outer.hideTimer =null;
            }
            if(outer.positionTimer !=null){
                outer.positionTimer.cancel();
                outer.positionTimer.purge();
                outer.positionTimer =null;
            }
            if(outer.hideTimer2 !=null){
                outer.hideTimer2.cancel();
                outer.hideTimer2.purge();
                outer.hideTimer2 =null;
            }
            if(outer.heartbeatTimer !=null){
                outer.heartbeatTimer.cancel();
                outer.heartbeatTimer.purge();
                outer.heartbeatTimer =null;
            }
            if(outer.bufferTimer !=null){
                outer.bufferTimer.cancel();
                outer.bufferTimer.purge();
                outer.bufferTimer =null;
            }
            // CLEAR_TOP reuses an existing MainActivity and drops the activities above it.
            Intent intent=new Intent(outer, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            outer.startActivity(intent);
            outer.finish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
