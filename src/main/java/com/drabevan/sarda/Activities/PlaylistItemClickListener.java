/*
 * Item-click handler for the segment list that seeks the activity's player to the tapped segment's
 * start offset and resumes playback with the pause icon shown. It then restarts the activity's
 * progress, position and update timers, prepares records and closes the alert dialog if it is
 * open.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.AdapterView;

import com.drabevan.sarda.R;

class PlaylistItemClickListener implements AdapterView.OnItemClickListener {
    final NewRioActivity_Audio activity;

    PlaylistItemClickListener(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long startTime) {
        try {
            // The id argument is overwritten here, and position indexes segments directly, so the
            // list order must match that array.
            startTime = activity.segments[position].getStartOffset();
            activity.playPauseButton.setImageResource(R.drawable.ic_pause_24);
            activity.player.seekTo(startTime);
            activity.player.setPlayWhenReady(true);
            activity.autoPlay = false;
            activity.startProgressTimer();
            activity.startTimer();
            activity.startPositionTimer();
            activity.startUpdateTimer();
            activity.prepareRecords();
            if (activity.alertDialog.isShowing()) {
                activity.alertDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
