/*
 * Closes the given dialog, which belongs to a DeleteConfirmClickListener, when the bound view is
 * clicked; any exception from dismiss is caught and its stack trace printed.
 */
package com.drabevan.sarda.ModuleDownload;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener2 implements View.OnClickListener {
    final DeleteConfirmClickListener owner;
    final Dialog dialog;

    DialogDismissListener2(final DeleteConfirmClickListener owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            dialog.dismiss();

        } catch (Exception e) {
          e.printStackTrace();
        }
    }
}
