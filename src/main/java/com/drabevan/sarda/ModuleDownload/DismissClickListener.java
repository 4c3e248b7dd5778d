/*
 * Dismisses the adapter's confirmDialog on click; the dialog is read from the adapter at click
 * time, and a failure such as an unset dialog is only logged.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ContentAdapter adapter;

    DismissClickListener(final ContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        try {
            adapter.confirmDialog.dismiss();
        } catch (Exception e) {
          e.printStackTrace();
        }
    }
}
