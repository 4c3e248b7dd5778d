package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.R;

class PlayPauseToggleClickListener implements View.OnClickListener
{
    final NewRioActivity owner;

    @Override
    public void onClick(View v)
    {
        try
        {
            NewRioActivity.wasPlaying = owner.player.getPlayWhenReady();

            if (NewRioActivity.wasPlaying)
            {
                owner.playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                owner.player.setPlayWhenReady(false);
                owner.savedPosition = owner.player.getCurrentPosition();
                owner.enabled = true;

                if (owner.progressTimer != null)
                {
                    owner.progressTimer.cancel();
                    owner.progressTimer.purge();
                    owner.progressTimer = null;
                }

                if (owner.backgroundTimer != null)
                {
                    owner.backgroundTimer.cancel();
                    owner.backgroundTimer.purge();
                    owner.backgroundTimer = null;
                }

                // Stop the clock timer
                if (owner.clockTimer != null)
                {
                    owner.clockTimer.cancel();
                    owner.clockTimer.purge();
                    owner.clockTimer = null;
                }

                // Stop the buffer timer
                if (owner.bufferTimer != null)
                {
                    owner.bufferTimer.cancel();
                    owner.bufferTimer.purge();
                    owner.bufferTimer = null;
                }

                // Stop the hide timer
                if(owner.hideTimer != null)
                {
                    owner.hideTimer.cancel();
                    owner.hideTimer.purge();
                    owner.hideTimer = null;
                }

                owner.recordPlayback();

                owner.showPausedState();
            }

            owner.scheduleControlsHide();
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    PlayPauseToggleClickListener(NewRioActivity activity)
    {
        owner = activity;
    }
}
