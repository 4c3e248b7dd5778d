/*
 * Click handler for the local player that closes the confirmation dialog, returns to MainActivity
 * with CLEAR_TOP and finishes the player.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.Activities.MainActivity;

class DismissAndOpenMainClickListener implements View.OnClickListener
{
    final NewRioActivity_Local activity;
    
    DismissAndOpenMainClickListener(NewRioActivity_Local activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view)
    {
        // The dialog is dismissed before the activity finishes, so its window is not left attached
        // to a destroyed activity.
        activity.confirmDialog.dismiss();
        final Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
