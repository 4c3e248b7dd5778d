package com.github.barteksc.pdfviewer.listener;

// Stand-in for AndroidPdfViewer's listener (not served): called when the shown page changes.
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
