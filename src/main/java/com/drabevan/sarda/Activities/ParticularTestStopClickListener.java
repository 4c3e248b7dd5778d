/*
 * Click handler on particularTestActivity that cancels its background timer and countdown timer
 * when present, then calls stopTimerAndDialog only if isNetworkAvailable reports a connection.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class ParticularTestStopClickListener implements View.OnClickListener
{
    final particularTestActivity owner;

    ParticularTestStopClickListener(particularTestActivity activity)
    {
        owner = activity;
    }

    @Override
    public void onClick(View v)
    {
        try
        {
            // The null checks let the click work before either timer has been created.
            if (owner.backgroundTimer!=null)
                owner.backgroundTimer.cancel();

            if (owner.countDownTimer!=null)
                owner.countDownTimer.cancel();

            if(owner.isNetworkAvailable())
            {
                owner.stopTimerAndDialog();
            }
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
