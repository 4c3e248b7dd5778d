package com.github.barteksc.pdfviewer.scroll;

// Stand-in for AndroidPdfViewer's scroll handle type (not served).
public interface ScrollHandle {
}
