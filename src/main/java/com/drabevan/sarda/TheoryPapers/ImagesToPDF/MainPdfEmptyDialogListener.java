/*
 * Dialog button listener with an empty onClick, so the button only lets the dialog close; the
 * stored activity is not used.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.content.DialogInterface;

class MainPdfEmptyDialogListener implements DialogInterface.OnClickListener {
    final MainActivityPdf activity;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }

    MainPdfEmptyDialogListener(MainActivityPdf mainActivityPdf) {
        this.activity = mainActivityPdf;
    }
}
