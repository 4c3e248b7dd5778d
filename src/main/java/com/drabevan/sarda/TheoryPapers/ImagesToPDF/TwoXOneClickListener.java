/*
 * Collage option handler for two images per page. It highlights the tapped tile, sets the shared
 * page builder to two items in 1 column by 2 rows with flex direction 2 and scale 1, then builds.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.view.View;
import android.widget.LinearLayout;

class TwoXOneClickListener implements View.OnClickListener {

    private final PdfCreater pdfCreater;

    TwoXOneClickListener(PdfCreater pdfCreater) {
        this.pdfCreater = pdfCreater;
    }

    @Override
    public void onClick(View view) {
        pdfCreater.selectCollageOption(pdfCreater.selectedView, (LinearLayout) view);
        pdfCreater.presenter.setItemCount(2);
        pdfCreater.presenter.setColumns(1);
        pdfCreater.presenter.setRows(2);
        pdfCreater.presenter.setFlexDirection(2);
        pdfCreater.presenter.setScale(1);
        pdfCreater.presenter.build();
    }
}
