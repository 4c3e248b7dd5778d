/*
 * Submit listener for the offline HTML viewer's query dialog: it uploads the session only when the
 * network is available, then dismisses the dialog. If uploadSession throws, the dismiss is skipped
 * and the stack trace is printed.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

// Submit button of the offline HTML viewer's ask-a-query dialog.
class QueryConfirmListener implements View.OnClickListener {
    final DisplayHTMLContent_Local activity;

    QueryConfirmListener(DisplayHTMLContent_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            if (activity.isNetworkAvailable()) {
                activity.uploadSession();
            }
            activity.queryDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
