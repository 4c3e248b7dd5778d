/*
 * Closes the given dialog when its view is clicked. Any exception from dismiss is printed, not
 * thrown, so the click cannot crash the UI.
 */
package com.drabevan.sarda.ModuleDownload;

import android.app.Dialog;
import android.view.View;

class DialogCloseListener2 implements View.OnClickListener {

    final Dialog dialog;
    final ContentAdapter owner;

    DialogCloseListener2(ContentAdapter owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
