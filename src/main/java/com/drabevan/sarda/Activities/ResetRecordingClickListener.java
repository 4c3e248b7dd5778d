/*
 * Click handler that tears down the player activity. It saves resume state and clears the pending
 * message, stops the activity's timers, then saves progress and segments before stopping and
 * releasing the player. It resets the shared playback state, removes one download preference and
 * finishes the activity. All of this runs in one try block, so an exception skips every later
 * step, finish included.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import cbfsstorage.CBFSStorageStream;

import com.drabevan.sarda.ModuleDownload.DownloadKeys;
import com.drabevan.sarda.media.PlaybackState;

class ResetRecordingClickListener
    implements android.view.View.OnClickListener
{
    final NewRioActivity activity;

    @Override
    public void onClick(View view)
    {
        try
        {
            activity.saveResumeState();
            activity.messageText.setText("");
            activity.pendingMessage = null;
            // Each set timer is cancelled, purged and set to null, so the activity's null checks
            // see it as stopped.
            if (activity.progressTimer != null)
            {
                activity.progressTimer.cancel();
                activity.progressTimer.purge();
                activity.progressTimer = null;
            }
            if (activity.autoHideTimer != null)
            {
                activity.autoHideTimer.cancel();
                activity.autoHideTimer.purge();
                activity.autoHideTimer = null;
            }
            if (activity.updateTimer != null)
            {
                activity.updateTimer.cancel();
                activity.updateTimer.purge();
                activity.updateTimer = null;
            }
            if (activity.bufferTimer != null)
            {
                activity.bufferTimer.cancel();
                activity.bufferTimer.purge();
                activity.bufferTimer = null;
            }
            if (activity.hideTimer != null)
            {
                activity.hideTimer.cancel();
                activity.hideTimer.purge();
                activity.hideTimer = null;
            }
            activity.saveProgress();
            activity.saveSegments();
            activity.player.stop();
            activity.player.release();
            activity.player.seekTo(0L);
            // playbackState is static, so resetting it to 0 and clearing the shared stream reaches
            // beyond this activity instance.
            NewRioActivity.playbackState = 0;
            // The cast gives the null argument the type CBFSStorageStream, which fixes the
            // setStream overload that applies.
            PlaybackState.setStream((CBFSStorageStream) null);
            activity.prefsEditor.remove(DownloadKeys.lookup(""));
            // commit writes the removal synchronously before finish runs, whereas apply would
            // write it in the background.
            activity.prefsEditor.commit();
            if (activity.progressTimer != null)
            {
                activity.progressTimer.cancel();
                activity.progressTimer.purge();
                activity.progressTimer = null;
            }
            if (activity.autoHideTimer != null)
            {
                activity.autoHideTimer.cancel();
                activity.autoHideTimer.purge();
                activity.autoHideTimer = null;
            }
            if (activity.updateTimer != null)
            {
                activity.updateTimer.cancel();
                activity.updateTimer.purge();
                activity.updateTimer = null;
            }
            if (activity.bufferTimer != null)
            {
                activity.bufferTimer.cancel();
                activity.bufferTimer.purge();
                activity.bufferTimer = null;
            }
            if (activity.hideTimer != null)
            {
                activity.hideTimer.cancel();
                activity.hideTimer.purge();
                activity.hideTimer = null;
            }
            activity.finish();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    ResetRecordingClickListener(NewRioActivity newRioActivity)
    {
        this.activity = newRioActivity;
    }
}
