package com.github.barteksc.pdfviewer.listener;

// Stand-in for AndroidPdfViewer's listener (not served): called once the document is loaded.
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
