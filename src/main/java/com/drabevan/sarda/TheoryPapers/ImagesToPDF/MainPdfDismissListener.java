/*
 * Dismiss listener that sets the activity's bottomSheet field to null when the sheet closes, so
 * later code sees null instead of a closed sheet.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.content.DialogInterface;

class MainPdfDismissListener implements DialogInterface.OnDismissListener {
    final MainActivityPdf activity;

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.activity.bottomSheet = null;
    }

    MainPdfDismissListener(MainActivityPdf mainActivityPdf) {
        this.activity = mainActivityPdf;
    }
}
