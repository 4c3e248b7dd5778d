/*
 * Click handler that dismisses the image activity's queryDialog directly, with no exception
 * handling around the call.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

class DismissImageDialogClickListener implements View.OnClickListener
{
    final DisplayImage_Local activity;
    
    DismissImageDialogClickListener(DisplayImage_Local activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view)
    {
        activity.queryDialog.dismiss();
    }
}
