/*
 * UI runnable for a ProgressTimerTask3 holder. It logs the activity's offsetSeconds, shows the
 * value after a label in timerText, and then advances it for the next run. The text therefore
 * always shows the value from before this run's step.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.util.Log;
import android.widget.TextView;

import com.drabevan.sarda.Models.ApiErrorFields;
import com.drabevan.sarda.R;

class TimerTextUpdater implements Runnable
{
    final ProgressTimerTask3 holder;
    
    TimerTextUpdater(ProgressTimerTask3 holder)
    {
        this.holder = holder;
    }
    
    @Override
    public void run()
    {
        Log.e(com.drabevan.sarda.Models.Question.resolveKey(""), "" + holder.activity.offsetSeconds);
        TextView timerText = holder.activity.findViewById(R.id.timerText);
        timerText.setText(ApiErrorFields.resolveLabel("") + holder.activity.offsetSeconds);
        // When attemptCount is 2 the step is volume, otherwise 1.0. For example, offsetSeconds 10
        // with volume 1.5 shows 10 and stores 11.5.
        if (holder.activity.attemptCount == 2)
        {
            holder.activity.offsetSeconds += holder.activity.volume;
        }
        else
        {
            holder.activity.offsetSeconds += 1.0;
        }
    }
}
