/*
 * Click handler for the PDF activity that opens the ask-query dialog only when isNetworkAvailable
 * is true. Offline, the click does nothing and gives no feedback.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

class PlayPauseClickListener3 implements View.OnClickListener
{
    final DisplayPDF_Local activity;
    
    PlayPauseClickListener3(DisplayPDF_Local activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view)
    {
        boolean isNetworkAvailable = activity.isNetworkAvailable();
        if (isNetworkAvailable)
        {
            activity.showAskQueryDialog();
        }
    }
}
