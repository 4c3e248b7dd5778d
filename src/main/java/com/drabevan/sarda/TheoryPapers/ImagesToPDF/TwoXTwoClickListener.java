package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.view.View;
import android.widget.LinearLayout;

class TwoXTwoClickListener implements View.OnClickListener {
    final PdfCreater creater;

    @Override
    public void onClick(View view) {
        PdfCreater pdfCreater = this.creater;
        pdfCreater.selectCollageOption(pdfCreater.selectedView, (LinearLayout) view);
        this.creater.presenter.setItemCount(4);
        this.creater.presenter.setColumns(2);
        this.creater.presenter.setRows(2);
        this.creater.presenter.setFlexDirection(0);
        this.creater.presenter.setScale(1);
        this.creater.presenter.build();
    }

    TwoXTwoClickListener(PdfCreater pdfCreater) {
        this.creater = pdfCreater;
    }
}
