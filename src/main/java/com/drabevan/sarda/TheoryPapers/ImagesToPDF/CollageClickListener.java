package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.view.View;
import android.widget.LinearLayout;

// A collage layout button: the presenter lays the page out in its grid.
class CollageClickListener implements View.OnClickListener {
    final PdfCreater creater;
    final int itemCount, columns, rows, flexDirection;

    CollageClickListener(PdfCreater pdfCreater, int itemCount, int columns, int rows, int flexDirection) {
        this.creater = pdfCreater;
        this.itemCount = itemCount;
        this.columns = columns;
        this.rows = rows;
        this.flexDirection = flexDirection;
    }

    @Override
    public void onClick(View view) {
        creater.selectCollageOption(creater.selectedView, (LinearLayout) view);
        creater.presenter.setItemCount(itemCount);
        creater.presenter.setColumns(columns);
        creater.presenter.setRows(rows);
        creater.presenter.setFlexDirection(flexDirection);
        creater.presenter.setScale(1);
        creater.presenter.build();
    }
}
