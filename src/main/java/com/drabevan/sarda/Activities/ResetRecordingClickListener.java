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
            activity.resetPlayback();
            activity.titleText.setText("");
            activity.currentPath = null;
            if (activity.progressTimer != null)
            {
                activity.progressTimer.cancel();
                activity.progressTimer.purge();
                activity.progressTimer = null;
            }
            if (activity.backgroundTimer != null)
            {
                activity.backgroundTimer.cancel();
                activity.backgroundTimer.purge();
                activity.backgroundTimer = null;
            }
            if (activity.clockTimer != null)
            {
                activity.clockTimer.cancel();
                activity.clockTimer.purge();
                activity.clockTimer = null;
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
            activity.recordPlayback();
            activity.finishPlayback();
            activity.player.stop();
            activity.player.release();
            activity.player.seekTo(0L);
            NewRioActivity.activeCount = 0;
            PlaybackState.setStream((CBFSStorageStream) null);
            activity.prefsEditor.remove(DownloadKeys.lookup(""));
            activity.prefsEditor.commit();
            if (activity.progressTimer != null)
            {
                activity.progressTimer.cancel();
                activity.progressTimer.purge();
                activity.progressTimer = null;
            }
            if (activity.backgroundTimer != null)
            {
                activity.backgroundTimer.cancel();
                activity.backgroundTimer.purge();
                activity.backgroundTimer = null;
            }
            if (activity.clockTimer != null)
            {
                activity.clockTimer.cancel();
                activity.clockTimer.purge();
                activity.clockTimer = null;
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
