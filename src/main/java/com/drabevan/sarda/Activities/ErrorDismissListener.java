/*
 * Acts on the dialog handed to onClick rather than on a field of the owner, and ignores which
 * button was pressed.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;

// Closes the text viewer's message dialog.
class ErrorDismissListener implements DialogInterface.OnClickListener {
    final DisplayTextDocuments owner;

    ErrorDismissListener(DisplayTextDocuments owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
