/*
 * Toggles WebActivity between portrait and landscape: it reads the current configuration
 * orientation and requests the opposite one.
 */
package com.drabevan.sarda.Activities;

import android.content.pm.ActivityInfo;
import android.view.View;

class OrientationToggleListener implements View.OnClickListener {

    final WebActivity activity;

    OrientationToggleListener(WebActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View v) {
        try {
            int screenOrientation = this.activity.getResources().getConfiguration().orientation;
            // Values 2 and 1 are Configuration.ORIENTATION_LANDSCAPE and ORIENTATION_PORTRAIT; any
            // other value, such as 0 (undefined), changes nothing.
            if (screenOrientation == 2) {
                // A fixed requested orientation stays locked after rotating the device, until it
                // is requested again.
                this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (screenOrientation == 1) {
                this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
