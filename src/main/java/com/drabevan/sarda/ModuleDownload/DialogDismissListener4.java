/*
 * Click handler that dismisses the adapter's confirmDialog, reading the field at click time, and
 * prints any exception it meets.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;

class DialogDismissListener4 implements View.OnClickListener {
    final ContentAdapter adapter;

    DialogDismissListener4(ContentAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View view) {
        try {
            adapter.confirmDialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
