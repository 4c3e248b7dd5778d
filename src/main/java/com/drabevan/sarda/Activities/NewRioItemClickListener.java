/*
 * Seek handler for NewRioActivity's segment list. Tapping a row jumps the player to that segment's
 * start offset, starts playback, restarts the screen's timers and closes the list dialog if it is
 * open.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.AdapterView;

import com.drabevan.sarda.R;

class NewRioItemClickListener implements AdapterView.OnItemClickListener
{
final NewRioActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // position indexes segments directly, so the array must be in the same order as the
            // list rows. An out-of-range index throws before any playback change and is caught
            // below.
            long audioTime = activity.segments[position].getStartOffset();
            activity.playPauseButton.setImageResource(R.drawable.ic_pause_24);
            activity.player.seekTo(audioTime);
            activity.player.setPlayWhenReady(true);
            activity.autoPlay = false;
            activity.prepareRecords();
            activity.startProgressTimer();
            activity.startTimer();
            activity.startUpdateTimer();
            activity.startPositionTimer();
            // The isShowing guard avoids dismissing a dialog that is already closed.
            if (activity.alertDialog.isShowing())
            {
                activity.alertDialog.dismiss();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    NewRioItemClickListener(NewRioActivity screen)
    {
        this.activity = screen;
    }
}
