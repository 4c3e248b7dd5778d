/*
 * Dialog button handler that takes no action on click, so any closing of the dialog is left to the
 * dialog itself.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.content.DialogInterface;

class MainNoOpDialogListener implements DialogInterface.OnClickListener {

    private final MainActivityPdf mainActivity;

    MainNoOpDialogListener(MainActivityPdf mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // noop
    }
}
