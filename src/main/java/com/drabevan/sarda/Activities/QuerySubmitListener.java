/*
 * Usage is uploaded only when the network is up, and the dialog closes either way. If the upload
 * throws, the dismiss is skipped and the exception is printed.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

// Submit button of the PDF viewer's ask-a-query dialog.
class QuerySubmitListener implements View.OnClickListener {
    final DisplayPDF activity;

    QuerySubmitListener(DisplayPDF activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            if (activity.isNetworkAvailable()) {
                activity.uploadUsage();
            }
            activity.askQueryDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
