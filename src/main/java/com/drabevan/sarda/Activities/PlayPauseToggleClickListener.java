/*
 * Click handler on NewRioActivity that records in the static wasPlaying whether the player was set
 * to play. If it was, the handler pauses, stores the current position in resumePosition, sets
 * autoPlay, stops all five periodic timers and saves progress and segments. In either case it then
 * shows the tag dialog.
 */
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
                owner.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                owner.player.setPlayWhenReady(false);
                // Read right after pausing so the stored position matches the point where playback
                // stopped.
                owner.resumePosition = owner.player.getCurrentPosition();
                owner.autoPlay = true;

                if (owner.progressTimer != null)
                {
                    // Cancel stops future runs, purge drops cancelled tasks from the timer's
                    // queue, and nulling lets these null checks skip a timer that is already
                    // stopped.
                    owner.progressTimer.cancel();
                    owner.progressTimer.purge();
                    owner.progressTimer = null;
                }

                if (owner.autoHideTimer != null)
                {
                    owner.autoHideTimer.cancel();
                    owner.autoHideTimer.purge();
                    owner.autoHideTimer = null;
                }

                // Stop the clock timer
                if (owner.updateTimer != null)
                {
                    owner.updateTimer.cancel();
                    owner.updateTimer.purge();
                    owner.updateTimer = null;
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

                owner.saveProgress();

                owner.saveSegments();
            }

            owner.showTagDialog();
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
