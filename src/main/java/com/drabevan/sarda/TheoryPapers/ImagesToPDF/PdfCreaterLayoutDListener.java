/*
 * Click listener for one layout choice that marks the tapped view as selected in PdfCreater, then
 * sets the presenter to 4 images per page in 2 columns by 2 rows, spacing 0, orientation 1.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.view.View;
import android.widget.LinearLayout;

class PdfCreaterLayoutDListener implements View.OnClickListener {
    final PdfCreater creater;

    @Override
    public void onClick(View view) {
        PdfCreater pdfCreater = this.creater;
        // The tapped view is cast to LinearLayout, so the listener must be attached only to
        // LinearLayout views; the current selectedView goes in with the new one.
        PdfCreater.setSelectedView(pdfCreater, pdfCreater.selectedView, (LinearLayout) view);
        this.creater.presenter.setImagesPerPage(4);
        this.creater.presenter.setColumns(2);
        this.creater.presenter.setRows(2);
        this.creater.presenter.setSpacing(0);
        this.creater.presenter.setOrientation(1);
        // applyLayout runs last so it uses all five values set above.
        this.creater.presenter.applyLayout();
    }

    PdfCreaterLayoutDListener(PdfCreater pdfCreater) {
        this.creater = pdfCreater;
    }
}
