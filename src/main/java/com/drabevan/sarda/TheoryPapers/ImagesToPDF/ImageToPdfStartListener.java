/*
 * Click handler that hands the tap to ImageToPDF.startPdfCreation and keeps only a reference to
 * that screen.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.view.View;

class ImageToPdfStartListener implements View.OnClickListener {

    private final ImageToPDF imageToPdf;

    ImageToPdfStartListener(ImageToPDF imageToPdf) {
        this.imageToPdf = imageToPdf;
    }

    @Override
    public void onClick(View v) {
        imageToPdf.startPdfCreation();
    }
}
