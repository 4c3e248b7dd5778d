package com.drabevan.sarda.OfflinePlayer;

import android.content.Intent;
import android.view.View;


class OpenContentListClickListener implements View.OnClickListener {
    final NewRioActivity_Local activity;

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
        Intent intent = new Intent().setClassName(activity, "com.drabevan.sarda.ModuleDownload.ContentListActivity1"); // BY-NAME until ContentListActivity1 is in the build
        intent.setFlags(67108864);
        activity.startActivity(intent);
        activity.finish();
    }

    OpenContentListClickListener(NewRioActivity_Local activity) {
        this.activity = activity;
    }
}
