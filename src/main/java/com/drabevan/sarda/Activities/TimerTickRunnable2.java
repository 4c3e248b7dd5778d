/*
 * Each run logs and displays the host activity's elapsedSeconds, then advances it for the next
 * tick.
 */
package com.drabevan.sarda.Activities;

import android.util.Log;
import android.widget.TextView;

import com.drabevan.sarda.OvanMediaEngineOnline.RequestSigner;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.ui.PrefKeysB;

class TimerTickRunnable2 implements Runnable {
    final TimerHolder holder;

    TimerTickRunnable2(TimerHolder aVideoPlayer) {
        this.holder = aVideoPlayer;
    }

    @Override
    public void run() {
        Log.e(RequestSigner.decode(""), "" + holder.activity.elapsedSeconds);
        ((TextView) holder.activity.findViewById(R.id.timerText)).setText(PrefKeysB.decode("") + holder.activity.elapsedSeconds);
        // When quality is 2, the step is playbackSpeed instead of 1.0; for example, at speed 1.5 a
        // value of 10 becomes 11.5. The text shown is the value before this step.
        if (holder.activity.quality == 2) {
            holder.activity.elapsedSeconds += holder.activity.playbackSpeed;
            return;
        }
        holder.activity.elapsedSeconds += 1.0;
    }
}
