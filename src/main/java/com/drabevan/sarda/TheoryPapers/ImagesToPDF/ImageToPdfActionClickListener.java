/*
 * Click listener that forwards a tap on its view to the shared ImageToPDF screen's openFilePicker
 * method and ignores which view was tapped.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.view.View;

class ImageToPdfActionClickListener implements View.OnClickListener {
    final ImageToPDF imageToPdf;

    ImageToPdfActionClickListener(ImageToPDF imageToPDF) {
        this.imageToPdf = imageToPDF;
    }

    @Override
    public void onClick(View view) {
        this.imageToPdf.openFilePicker();
    }
}
