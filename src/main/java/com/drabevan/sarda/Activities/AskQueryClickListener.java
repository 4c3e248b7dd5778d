package com.drabevan.sarda.Activities;

import android.view.View;

// Ask-a-query button of the PDF viewer: opens the dialog when the network is there.
class AskQueryClickListener implements View.OnClickListener {
    final DisplayPDF activity;

    AskQueryClickListener(DisplayPDF activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isNetworkAvailable()) {
            activity.showAskQueryDialog();
        }
    }
}
