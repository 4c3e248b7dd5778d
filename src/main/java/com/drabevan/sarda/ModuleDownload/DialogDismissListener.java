/*
 * Click handler that dismisses the dialog passed to its constructor; any exception from the
 * dismiss is printed rather than passed on to the click dispatch.
 */
package com.drabevan.sarda.ModuleDownload;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    final DeleteConfirmClickListener owner;
    final Dialog dialog;

    DialogDismissListener(DeleteConfirmClickListener owner, Dialog dialog) {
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
