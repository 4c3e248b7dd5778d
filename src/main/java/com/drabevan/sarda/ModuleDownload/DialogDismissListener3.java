/*
 * Dismisses a dialog opened from the delete click listener. An exception from dismiss is caught
 * and printed, so a failed dismiss leaves the app running.
 */
package com.drabevan.sarda.ModuleDownload;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener3 implements View.OnClickListener {

    final Dialog dialog;
    final ContentDeleteClickListener owner;

    DialogDismissListener3(ContentDeleteClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
