/*
 * Click handler for the image viewer that opens its query dialog only when isNetworkAvailable
 * returns true. Otherwise the click does nothing.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {

    final DisplayImage_Local activity;

    ToggleClickListener(DisplayImage_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isNetworkAvailable())
            activity.showQueryDialog();
    }
}
