package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

/**
 * Click listener that opens the speed selection sheet and dismisses the options sheet.
 */
class ConfirmDialogClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local host;

    ConfirmDialogClickListener(NewRioActivity_Audio_Local host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        try {
            host.showSpeedSelectsSheet();
            host.optionsSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
