/*
 * Click handler that dismisses the dialog given to its constructor, rather than one reached
 * through the adapter, and prints any exception the dismiss throws.
 */
package com.drabevan.sarda.ModuleDownload;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener2 implements View.OnClickListener {
    final ContentAdapter adapter;
    final Dialog dialog;

    DismissDialogListener2(ContentAdapter contentAdapter, Dialog dialog) {
        this.adapter = contentAdapter;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
