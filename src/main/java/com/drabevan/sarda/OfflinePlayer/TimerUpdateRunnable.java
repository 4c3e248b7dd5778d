/*
 * Runnable for the audio timer task that logs the activity's pendingProgress, shows it in the
 * timerText view and then advances it for the next run.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.util.Log;
import android.widget.TextView;

import com.drabevan.sarda.Models.ContentEntry;
import com.drabevan.sarda.Models.LabelDecoder;
import com.drabevan.sarda.R;

class TimerUpdateRunnable implements Runnable {
    final AudioTimerTask outer;


    @Override
    public void run() {

        Log.e(ContentEntry.decodeTag(""), "" + outer.activity.pendingProgress);
        TextView textView = (TextView) outer.activity.findViewById(R.id.timerText);
        // The text shows the value from before this run's increment.
        textView.setText(LabelDecoder.decodeLabel("") + outer.activity.pendingProgress);


        // At count 2 the timer advances by the playback speed instead of one step
        if (outer.activity.count == 2) {
            // For example, with playbackSpeed 2 and pendingProgress 10, the next run shows 12
            // instead of 11.
            outer.activity.pendingProgress += outer.activity.playbackSpeed;
        } else {
            outer.activity.pendingProgress += 1;
        }
    }

    TimerUpdateRunnable(AudioTimerTask outer) {
        this.outer = outer;
    }
}
