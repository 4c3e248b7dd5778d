/*
 * Click listener that opens the PDF list activity's privacy dialog through showPrivacyDialog
 * whenever its view is tapped.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.view.View;

class MainPdfClickListener implements View.OnClickListener {
    final MainActivityPdf activity;

    @Override
    public void onClick(View view) {
        this.activity.showPrivacyDialog();
    }

    MainPdfClickListener(MainActivityPdf mainActivityPdf) {
        this.activity = mainActivityPdf;
    }
}
