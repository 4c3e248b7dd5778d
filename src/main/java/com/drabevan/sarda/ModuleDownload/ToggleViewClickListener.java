package com.drabevan.sarda.ModuleDownload;

import android.view.View;

class ToggleViewClickListener implements View.OnClickListener {
    final ContentListActivity1 activity;

    ToggleViewClickListener(ContentListActivity1 activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        try {

            this.activity.listView.setVisibility(View.VISIBLE);
            this.activity.errorView.setVisibility(View.GONE);
            this.activity.searchView.setVisibility(View.VISIBLE);
            this.activity.statusView.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
    }
}
