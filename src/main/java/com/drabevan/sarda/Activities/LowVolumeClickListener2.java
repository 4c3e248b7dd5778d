/*
 * Click handler that passes 0.25 to the activity's applySpeed and then closes its bottom sheet,
 * printing and ignoring any exception either step throws.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class LowVolumeClickListener2 implements View.OnClickListener {
    final NewRioActivity activity;

    @Override
    public void onClick(View v) {
        try {
            activity.applySpeed(0.25F);
            activity.bottomSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    LowVolumeClickListener2(NewRioActivity activity) {
        this.activity = activity;
    }
}
