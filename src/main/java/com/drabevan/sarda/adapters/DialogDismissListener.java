/*
 * Button listener that closes the dialog passed to onClick for any button index, so one instance
 * can sit on any dialog button.
 */
package com.drabevan.sarda.adapters;

import android.content.DialogInterface;

// Dismisses the dialog when its button is pressed.
class DialogDismissListener implements DialogInterface.OnClickListener {
    final DeleteFileClickListener2 owner;

    DialogDismissListener(final DeleteFileClickListener2 owner) {
        this.owner = owner;
    }

    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
    }
}
