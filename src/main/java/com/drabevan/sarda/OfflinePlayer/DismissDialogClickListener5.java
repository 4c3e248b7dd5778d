/*
 * Click handler that dismisses the local player's errorDialog2 directly, with no exception
 * handling around the call.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

class DismissDialogClickListener5 implements View.OnClickListener
{
    final NewRioActivity_Local activity;
    
    DismissDialogClickListener5(NewRioActivity_Local activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view)
    {
        activity.errorDialog2.dismiss();
    }
}
