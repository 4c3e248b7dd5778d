/*
 * Item click handler for the audio activity's list. It seeks the player to the end offset of the
 * bookmark at the clicked position and gives the play button its pause look. It then resumes
 * playback, clears isActive and starts the activity's five timers.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;
import android.widget.AdapterView;

import com.drabevan.sarda.R;

class PlaylistItemClickListener2 implements AdapterView.OnItemClickListener
{
    final NewRioActivity_Audio_Local activity;
    
    PlaylistItemClickListener2(NewRioActivity_Audio_Local activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
    {
        try
        {
            // The list position indexes bookmarks directly, so rows must match array order. An
            // out-of-range position throws here, is caught below, and leaves playback untouched.
            long newPosition = activity.bookmarks[position].getEndOffset();
            activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
            activity.playButton.setImageResource(R.drawable.ic_pause_24);
            // The button switches to its pause look before playback resumes, so the button shows
            // pause even if the seek throws.
            activity.player.seekTo(newPosition);
            activity.player.setPlayWhenReady(true);
            activity.isActive = false;
            activity.startSaveTimer();
            activity.startClockTimer();
            activity.startProgressTimer();
            activity.startTickTimer();
            activity.startRefreshTimer();
            // The error dialog is closed last, so it is dismissed only when every earlier step
            // succeeded.
            if (activity.errorDialog.isShowing())
            {
                activity.errorDialog.dismiss();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
