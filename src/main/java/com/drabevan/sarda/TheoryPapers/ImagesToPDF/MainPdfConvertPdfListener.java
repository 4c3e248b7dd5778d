/*
 * Click listener bound to one PDF file that closes the activity's bottom sheet and then runs a
 * PdfTextOverlayTask on that file.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.view.View;

import com.drabevan.sarda.TheoryPapers.Utils.PdfTextOverlayTask;

import java.io.File;
import java.io.IOException;

class MainPdfConvertPdfListener implements View.OnClickListener {
    final File file;
    final MainActivityPdf activity;

    MainPdfConvertPdfListener(MainActivityPdf mainActivityPdf, File file) {
        this.activity = mainActivityPdf;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        this.activity.bottomSheet.dismiss();
        PdfTextOverlayTask pdfTextOverlayTask = new PdfTextOverlayTask(this.file, this.activity.activity);
        // openPdf runs before execute, so if openPdf throws IOException the task is never started
        // and the error is only printed.
        try {
            pdfTextOverlayTask.openPdf();
            pdfTextOverlayTask.execute(new Void[0]);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
