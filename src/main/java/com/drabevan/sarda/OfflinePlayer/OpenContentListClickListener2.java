/*
 * Click handler for the local audio activity that closes the confirmation dialog, opens
 * ContentListActivity1 with CLEAR_TOP and finishes the audio activity.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.ModuleDownload.ContentListActivity1;

class OpenContentListClickListener2 implements View.OnClickListener
{
    final NewRioActivity_Audio_Local activity;
    
    OpenContentListClickListener2(NewRioActivity_Audio_Local activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view)
    {
        activity.confirmDialog.dismiss();
        // The activity itself serves as the intent's context here. CLEAR_TOP removes the
        // activities above an existing ContentListActivity1 in the task.
        final Intent intent = new Intent(activity, ContentListActivity1.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
