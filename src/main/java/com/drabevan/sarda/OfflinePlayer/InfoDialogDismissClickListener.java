/*
 * Closes the activity's info dialog, read from the activity's field at click time.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

/**
 * Dismisses the info dialog.
 */
class InfoDialogDismissClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local activity;

    @Override
    public void onClick(View v) {
        // Because the field is read when clicked, this closes whichever dialog showMessage stored
        // last.
        activity.infoDialog.dismiss();
    }

    InfoDialogDismissClickListener(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }
}
