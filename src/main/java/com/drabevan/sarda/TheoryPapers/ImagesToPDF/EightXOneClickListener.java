/*
 * Collage option handler for eight items per page. It highlights the tapped tile, then sets the
 * shared page builder to eight items in a 5-column by 7-row grid, with flex direction 2 and scale
 * 0, and calls build.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.view.View;
import android.widget.LinearLayout;

class EightXOneClickListener implements View.OnClickListener {

    private final PdfCreater pdfCreater;

    EightXOneClickListener(PdfCreater pdfCreater) {
        this.pdfCreater = pdfCreater;
    }

    @Override
    public void onClick(View view) {
        // The cast holds because PdfCreater.initViews attaches this listener only to a
        // LinearLayout tile.
        pdfCreater.selectCollageOption(pdfCreater.selectedView, (LinearLayout) view);
        pdfCreater.presenter.setItemCount(8);
        pdfCreater.presenter.setColumns(5);
        pdfCreater.presenter.setRows(7);
        pdfCreater.presenter.setFlexDirection(2);
        pdfCreater.presenter.setScale(0);
        pdfCreater.presenter.build();
    }
}
