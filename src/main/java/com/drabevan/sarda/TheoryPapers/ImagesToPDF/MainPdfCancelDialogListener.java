/*
 * Dialog button listener for the PDF list activity whose onClick does nothing, so the button only
 * closes the dialog; the stored activity is unused.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.content.DialogInterface;

class MainPdfCancelDialogListener implements DialogInterface.OnClickListener {
    final MainActivityPdf activity;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }

    MainPdfCancelDialogListener(MainActivityPdf mainActivityPdf) {
        this.activity = mainActivityPdf;
    }
}
