/*
 * Collage option handler for one image per page. It highlights the tapped tile, sets the page
 * builder to one item in a 1-by-1 grid with flex direction 0 and scale 1, then calls build.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.view.View;
import android.widget.LinearLayout;

class OneXOneClickListener implements View.OnClickListener {

    private final PdfCreater pdfCreater;

    OneXOneClickListener(PdfCreater pdfCreater) {
        this.pdfCreater = pdfCreater;
    }

    @Override
    public void onClick(View view) {
        pdfCreater.selectCollageOption(pdfCreater.selectedView, (LinearLayout) view);
        pdfCreater.presenter.setItemCount(1);
        pdfCreater.presenter.setColumns(1);
        pdfCreater.presenter.setRows(1);
        pdfCreater.presenter.setFlexDirection(0);
        pdfCreater.presenter.setScale(1);
        pdfCreater.presenter.build();
    }
}
