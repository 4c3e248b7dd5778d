/*
 * Adapter for a list-based AdapterView that serves pages from the PdfCreater's presenter. Count,
 * items and row views are all fetched from the presenter on each call, so this adapter holds no
 * list of its own.
 */
package com.drabevan.sarda.TheoryPapers.imagegrid;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drabevan.sarda.TheoryPapers.ImagesToPDF.PdfCreater;

public class ImageGridAdapter extends BaseAdapter {
    PdfCreater pdfCreater;

    public ImageGridAdapter(PdfCreater pdfCreater) {
        this.pdfCreater = pdfCreater;
    }


    @Override
    public int getCount() {
        // The count and getItem read separate presenter calls, which must agree for indexing to
        // stay in range.
        return pdfCreater.getPresenter().getPageCount();
    }

    @Override
    public Object getItem(int position) {
        return pdfCreater.getPresenter().getPages().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so recycling is left entirely to whatever getRow returns.
        return pdfCreater.getPresenter().getRow(position);
    }

}
