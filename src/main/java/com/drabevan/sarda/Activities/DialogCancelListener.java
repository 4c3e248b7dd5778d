/*
 * Cancels the dialog whose button was pressed, so cancel listeners registered on it run, not just
 * a plain dismiss.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final Upload_TheoryPaper paper;

    DialogCancelListener(Upload_TheoryPaper paper) {
        this.paper = paper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
