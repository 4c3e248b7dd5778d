/*
 * Handles a click in the document screen's query dialog: it submits the query only when the
 * activity reports a network connection, then dismisses the dialog.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

class DocumentDialogDismissListener implements View.OnClickListener
{
    final DisplayTextDocuments_Local activity;

    @Override
    public void onClick(View view) {
        try {
            if(activity.isNetworkAvailable()) {
                activity.submitQuery();
            }
            // Dismissal also runs without a network connection, so the dialog closes and the query
            // is not sent.
            activity.askQueryDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
        DocumentDialogDismissListener(DisplayTextDocuments_Local activity) {
        this.activity = activity;
    }
}
