/*
 * Click handler that calls showSpeedSelectsSheet on the activity and then dismisses its
 * bottomSheet. Any exception from either call is printed and swallowed, so if the first call
 * throws, the sheet stays open.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

class ActionDismissClickListener implements View.OnClickListener {
    final NewRioActivity_Local activity;

    @Override
    public void onClick(View v) {
        try {
            activity.showSpeedSelectsSheet();
            activity.bottomSheet.dismiss();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    ActionDismissClickListener(NewRioActivity_Local activity) {
        this.activity = activity;
    }
}
