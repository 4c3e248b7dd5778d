/*
 * Click listener bound to one file that closes the bottom sheet first and then hands the file to
 * the activity's confirmDelete step.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.view.View;

import java.io.File;

class MainPdfDeleteFileListener implements View.OnClickListener {
    final File file;
    final MainActivityPdf activity;

    MainPdfDeleteFileListener(MainActivityPdf mainActivityPdf, File file) {
        this.activity = mainActivityPdf;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        this.activity.bottomSheet.dismiss();
        this.activity.confirmDelete(this.file);
    }
}
