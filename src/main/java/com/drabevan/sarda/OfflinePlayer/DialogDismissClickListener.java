/*
 * Click handler that dismisses the local player's options sheet. Any exception from that call,
 * such as a null sheet, is caught and only its trace printed.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener
{
    final NewRioActivity_Local activity;
    
    DialogDismissClickListener(NewRioActivity_Local activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v)
    {
        try
        {
            activity.optionsSheet.dismiss();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
