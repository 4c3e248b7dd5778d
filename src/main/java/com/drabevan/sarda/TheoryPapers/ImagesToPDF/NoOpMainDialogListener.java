/*
 * Dialog button listener with an empty click body, so choosing that button runs no app code and
 * changes no state.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.content.DialogInterface;

class NoOpMainDialogListener implements DialogInterface.OnClickListener {

    private final MainActivityPdf mainActivity;

    NoOpMainDialogListener(MainActivityPdf mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // noop
    }
}
