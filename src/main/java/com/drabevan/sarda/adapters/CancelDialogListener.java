/*
 * Dialog button handler that only dismisses the dialog it belongs to, whichever button was
 * pressed, and changes nothing else.
 */
package com.drabevan.sarda.adapters;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final DeleteFileClickListener2 listener;

    CancelDialogListener(DeleteFileClickListener2 clickListener) {
        this.listener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
