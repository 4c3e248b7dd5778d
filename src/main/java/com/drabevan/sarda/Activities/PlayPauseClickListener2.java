/*
 * Click handler on NewRioActivity_Audio that sets the play/pause icon according to canResume.
 * Then, in both branches, it advances the tracked position delayMs by forwardStepMs, seeks the
 * player there and starts playback.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.R;

class PlayPauseClickListener2 implements View.OnClickListener
{
    final NewRioActivity_Audio owner;

    @Override
    public void onClick(View v)
    {
        try
        {
            if (!owner.canResume)
            {
                owner.playPauseButton.setImageResource(R.drawable.ic_pause_24);

                int currentPos = (int) owner.delayMs;
                // The step is taken only if it stays within fileSize. For example, delayMs 9000
                // plus forwardStepMs 2000 gives 11000, which exceeds a fileSize of 10000, so
                // nothing moves and only the icon changes.
                if (currentPos + owner.forwardStepMs <= owner.fileSize)
                {
                    owner.delayMs += (long) owner.forwardStepMs;
                    owner.player.seekTo((int) owner.delayMs);
                    owner.player.setPlayWhenReady(true);
                }
            }

            else
            {
                owner.playPauseButton.setImageResource(R.drawable.ic_new_video_40);

                int currentPos = (int) owner.delayMs;
                if (currentPos+owner.forwardStepMs<=owner.fileSize)
                {
                    owner.delayMs += (long) owner.forwardStepMs;
                    owner.player.seekTo((int) owner.delayMs);
                    owner.player.setPlayWhenReady(true);
                }
            }
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    PlayPauseClickListener2(NewRioActivity_Audio activity)
    {
        owner = activity;
    }
}
