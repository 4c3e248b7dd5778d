package com.drabevan.sarda.OfflinePlayer;

import android.content.Intent;
import android.view.View;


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
        final Intent intent = new Intent().setClassName(activity, "com.drabevan.sarda.ModuleDownload.ContentListActivity1"); // BY-NAME until ContentListActivity1 is in the build
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
