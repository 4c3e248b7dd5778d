/*
 * Click handler that closes the specific Dialog given at construction rather than one of the
 * adapter's dialog fields, and prints any exception.
 */
package com.drabevan.sarda.ModuleDownload;

import android.app.Dialog;
import android.view.View;

class OwnerDialogDismissListener implements View.OnClickListener {
    final ContentAdapter parent;
    final Dialog dialog;

    @Override
    public void onClick(View view) {
        try {
            this.dialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    OwnerDialogDismissListener(ContentAdapter adapter, Dialog dialog) {
        this.parent = adapter;
        this.dialog = dialog;
    }
}
