/*
 * Click handler that sets the activity's dim amount to 0.5 and then dismisses optionsSheet. An
 * exception from either step is printed and swallowed.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

class DimDismissClickListener implements View.OnClickListener {
    final NewRioActivity_Local activity;

    @Override
    public void onClick(View v) {
        try {
            activity.setDimAmount(0.5f);
            activity.optionsSheet.dismiss();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    DimDismissClickListener(NewRioActivity_Local activity) {
        this.activity = activity;
    }
}
