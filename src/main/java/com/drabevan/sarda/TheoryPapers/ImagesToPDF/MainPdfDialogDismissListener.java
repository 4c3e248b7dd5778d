/*
 * Click listener that dismisses the dialog it was built with; it stores the activity reference but
 * does not use it in onClick.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.app.Dialog;
import android.view.View;

class MainPdfDialogDismissListener implements View.OnClickListener {
    final Dialog dialog;
    final MainActivityPdf activity;

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }

    MainPdfDialogDismissListener(MainActivityPdf mainActivityPdf, Dialog dialog) {
        this.activity = mainActivityPdf;
        this.dialog = dialog;
    }
}
