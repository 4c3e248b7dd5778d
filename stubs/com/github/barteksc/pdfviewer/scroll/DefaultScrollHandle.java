package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.widget.RelativeLayout;

// Stand-in for AndroidPdfViewer's default scroll handle (not served): a plain view; the real one is a draggable page marker.
public class DefaultScrollHandle extends RelativeLayout implements ScrollHandle {
    public DefaultScrollHandle(Context context) {
        super(context);
    }
}
