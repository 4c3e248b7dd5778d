package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.view.View;
import android.widget.LinearLayout;

class ThreeXTwoClickListener implements View.OnClickListener {
    final PdfCreater creater;

    @Override
    public void onClick(View view) {
        PdfCreater pdfCreater = this.creater;
        pdfCreater.selectCollageOption(pdfCreater.selectedView, (LinearLayout) view);
        this.creater.presenter.setItemCount(6);
        this.creater.presenter.setColumns(2);
        this.creater.presenter.setRows(3);
        this.creater.presenter.setFlexDirection(2);
        this.creater.presenter.setScale(1);
        this.creater.presenter.build();
    }

    ThreeXTwoClickListener(PdfCreater pdfCreater) {
        this.creater = pdfCreater;
    }
}
