/*
 * Click handler attached to the adapter's confirmation dialog that hands control on to the
 * adapter's rating flow.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;

// Dismisses the dialog, then calls showRatingDialog()
class DismissAndRefreshListener implements View.OnClickListener {
    final ContentAdapter adapter;

    DismissAndRefreshListener(ContentAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View view) {
        try {
            adapter.confirmDialog.dismiss();
            // Runs only if the dismiss succeeded. If either call throws, the exception is printed
            // and the rating dialog may not appear.
            adapter.showRatingDialog();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
