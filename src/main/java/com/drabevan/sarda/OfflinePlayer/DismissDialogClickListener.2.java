package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

/**
 * Dismisses the info dialog.
 */
class DismissDialogClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local activity;

    @Override
    public void onClick(View v) {
        activity.infoDialog.dismiss();
    }

    DismissDialogClickListener(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }
}
