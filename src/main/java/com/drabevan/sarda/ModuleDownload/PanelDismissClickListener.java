/*
 * Click handler that dismisses the adapter's deleteDialog. It has no try/catch, so any exception
 * reaches the caller.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;

class PanelDismissClickListener implements View.OnClickListener {
    final ContentAdapter adapter;

    PanelDismissClickListener(ContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        this.adapter.deleteDialog.dismiss();
    }
}
