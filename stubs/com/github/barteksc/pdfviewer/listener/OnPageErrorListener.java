package com.github.barteksc.pdfviewer.listener;

// Stand-in for AndroidPdfViewer's listener (not served): called when a page cannot be shown.
public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
