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
            long audioTime = activity.historyEntries[position].getPositionMs();
            activity.playPauseIcon.setImageResource(R.drawable.ic_pause_24);
            activity.player.seekTo(audioTime);
            activity.player.setPlayWhenReady(true);
            activity.enabled = false;
            activity.startCheckTimer();
            activity.startCountdown();
            activity.startTimer();
            activity.startClockTimer();
            activity.startHeartbeat();
            if (activity.historyDialog.isShowing())
            {
                activity.historyDialog.dismiss();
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
