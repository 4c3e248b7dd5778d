/*
 * Click handler for the PDF activity that starts an intent whose action comes from
 * MessageEnvelope.resolveKey, then dismisses developerOptionDialog.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.Models.MessageEnvelope;

class OpenSettingsClickListener implements View.OnClickListener
{
    final DisplayPDF_Local activity;
    
    OpenSettingsClickListener(DisplayPDF_Local activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view)
    {
        try
        {
            final Intent mainIntent = new Intent();
            mainIntent.setAction(MessageEnvelope.resolveKey(""));
            // If no activity handles the action, startActivity throws ActivityNotFoundException.
            // The catch then only prints the trace, and the dismiss below is skipped, so the
            // dialog stays open.
            activity.startActivity(mainIntent);
            activity.developerOptionDialog.dismiss();
        }
        catch (Exception e)
        {
            try
            {
                e.printStackTrace();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }
}
