/*
 * Click handler for WebActivity that switches the requested screen orientation to portrait.
 */
package com.drabevan.sarda.Activities;

import android.content.pm.ActivityInfo;
import android.view.View;

class OrientationToggleListener2 implements View.OnClickListener {
    final WebActivity activity;

    OrientationToggleListener2(WebActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // 2 is Configuration.ORIENTATION_LANDSCAPE, so only a landscape screen is changed; in
            // portrait the click has no effect.
            if (activity.getResources().getConfiguration().orientation == 2) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
