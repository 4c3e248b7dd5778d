/*
 * Click listener that forwards a tap on its view to the shared ImageToPDF screen's openCamera
 * method and leaves the view argument unused.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.view.View;

class ImageToPdfClickListener implements View.OnClickListener {
    final ImageToPDF imageToPdf;

    ImageToPdfClickListener(ImageToPDF imageToPDF) {
        this.imageToPdf = imageToPDF;
    }

    @Override
    public void onClick(View view) {
        this.imageToPdf.openCamera();
    }
}
