/*
 * Click handler for the save dialog's close button; it dismisses the dialog given at construction
 * and changes nothing else.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.app.Dialog;
import android.view.View;

class PdfDialogDismissListener implements View.OnClickListener {

    private final PdfCreater pdfCreater;
    private final Dialog dialog;

    PdfDialogDismissListener(PdfCreater pdfCreater, Dialog dialog) {
        this.pdfCreater = pdfCreater;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
