/*
 * Handles a tap on a playlist row: it seeks to that history item's end offset and resumes playback
 * with the pause icon showing. It then restarts the activity's four timers, refreshes the UI and
 * closes the error dialog if it is open.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;
import android.widget.AdapterView;

import com.drabevan.sarda.R;

class PlaylistItemClickListener implements AdapterView.OnItemClickListener
{
    final NewRioActivity_Local activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The row position indexes historyItems directly, so the list must use the same order.
            // An out-of-range position throws and is only logged.
            final long selectedPosition = activity.historyItems[position].getEndOffset();
            activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
            activity.playButton.setImageResource(R.drawable.ic_pause_24);
            activity.player.seekTo(selectedPosition);
            activity.player.setPlayWhenReady(true);// resume playback
            activity.firstLoad = false;
            activity.startPollTimer();
            activity.startSecondTimer();
            activity.startPlaybackTimer();
            activity.startRefreshTimer();
            activity.refreshUi();

            if(activity.errorDialog.isShowing()) {
                activity.errorDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
        PlaylistItemClickListener(NewRioActivity_Local activity) {
        this.activity = activity;
    }
}
