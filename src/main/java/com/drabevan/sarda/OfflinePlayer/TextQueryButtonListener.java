package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

// Ask-a-query button of the offline text viewer: opens the dialog when the network is there.
class TextQueryButtonListener implements View.OnClickListener {
    final DisplayTextDocuments_Local activity;

    TextQueryButtonListener(DisplayTextDocuments_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isNetworkAvailable()) {
            activity.showQueryDialog();
        }
    }
}
