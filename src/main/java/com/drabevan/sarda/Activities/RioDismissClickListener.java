package com.drabevan.sarda.Activities;

import android.view.View;

class RioDismissClickListener implements View.OnClickListener
{
    final NewRioActivity activity;

    RioDismissClickListener(NewRioActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        try {
            this.activity.setPlaybackSpeed(2.0f);
            this.activity.speedSelectSheet.dismiss();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
