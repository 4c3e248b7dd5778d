/*
 * Handles the query dialog's submit button: the query is submitted only when the activity reports
 * a network, and the dialog is closed either way.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

// Submit button of the offline image viewer's ask-a-query dialog.
class ImageQueryConfirmListener implements View.OnClickListener {
    final DisplayImage_Local activity;

    ImageQueryConfirmListener(DisplayImage_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // If submitQuery throws, the dismiss below is skipped and the dialog stays open.
        try {
            if (activity.isNetworkAvailable()) {
                activity.submitQuery();
            }
            // This also runs offline, so without a network the dialog closes with nothing
            // submitted.
            activity.queryDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
