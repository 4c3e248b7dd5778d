/*
 * Click handler that forwards the tap to ImageToPDF.createPdf and holds no state beyond that
 * reference.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.view.View;

class ImageToPdfActionListener implements View.OnClickListener {

    private final ImageToPDF imageToPdf;

    ImageToPdfActionListener(ImageToPDF imageToPdf) {
        this.imageToPdf = imageToPdf;
    }

    @Override
    public void onClick(View v) {
        imageToPdf.createPdf();
    }
}
