/*
 * Click handler that opens the speed selection sheet and then dismisses the current bottom sheet.
 * If opening the sheet throws, the exception skips the dismiss and the bottom sheet stays open.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

class LocalCloseClickListener implements View.OnClickListener {
    final NewRioActivity_Local activity;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            this.activity.showSpeedSelectsSheet();
            this.activity.bottomSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    LocalCloseClickListener(NewRioActivity_Local newRioActivity_Local) {
        this.activity = newRioActivity_Local;
    }
}
