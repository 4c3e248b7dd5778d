/*
 * Click listener that only forces portrait: in landscape it requests portrait, and in portrait or
 * any other orientation it does nothing.
 */
package com.drabevan.sarda.OvanMediaEngineOnline;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

class OrientationClickListener implements View.OnClickListener {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    @Override
    public void onClick(View v) {
        try {
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // The request stays in force until the activity requests another orientation.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    OrientationClickListener(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }
}
