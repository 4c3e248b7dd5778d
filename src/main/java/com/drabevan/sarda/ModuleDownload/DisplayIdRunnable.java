package com.drabevan.sarda.ModuleDownload;

import android.view.View;

class DisplayIdRunnable implements View.OnClickListener {
    final ContentListActivity1 owner;

    DisplayIdRunnable(ContentListActivity1 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.listView.setVisibility(View.GONE);
            owner.loadingView.setVisibility(View.VISIBLE);
            owner.errorView.setVisibility(View.GONE);
            owner.retryView.setVisibility(View.VISIBLE);
            owner.loadSettingsPage();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
