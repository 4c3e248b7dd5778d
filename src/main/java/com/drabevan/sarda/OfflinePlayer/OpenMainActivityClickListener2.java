/*
 * Click handler for the text-document activity that returns to MainActivity with CLEAR_TOP and
 * finishes the current screen.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.Activities.MainActivity;

class OpenMainActivityClickListener2 implements View.OnClickListener
{
    final DisplayTextDocuments_Local activity;
    
    OpenMainActivityClickListener2(DisplayTextDocuments_Local activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v)
    {
        final Intent mainIntent = new Intent(activity.getApplicationContext(), MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(mainIntent);
        // Finishing after the start means the document screen is not left in the back stack.
        activity.finish();
    }
}
