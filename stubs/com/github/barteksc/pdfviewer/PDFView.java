package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.itextpdf.text.pdf.PdfReader;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Stand-in for AndroidPdfViewer's PDFView (not served). It opens the document given to fromBytes/fromUri with
 * iText's PdfReader (pdfium needs native code that does not run here), keeps its page count and current page and
 * calls the listeners as the real view does; it draws no pages.
 */
public class PDFView extends RelativeLayout {
    private int pageCount;
    private int currentPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromBytes(byte[] bytes) {
        return new Configurator(bytes, null);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(null, uri);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public class Configurator {
        private final byte[] bytes;
        private final Uri uri;
        private int defaultPage;
        private OnPageChangeListener onPageChangeListener;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageErrorListener onPageErrorListener;

        Configurator(byte[] bytes, Uri uri) {
            this.bytes = bytes;
            this.uri = uri;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.onPageChangeListener = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoadCompleteListener = listener;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            this.onPageErrorListener = listener;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public void load() {
            pageCount = 0;
            currentPage = 0;
            try {
                PdfReader reader = new PdfReader(bytes != null ? bytes : readUri());
                pageCount = reader.getNumberOfPages();
                reader.close();
            } catch (Exception e) {
                Log.e("PDFView", "load pdf error", e);
                if (onPageErrorListener != null) {
                    onPageErrorListener.onPageError(defaultPage, e);
                }
                return;
            }
            currentPage = Math.max(0, Math.min(defaultPage, pageCount - 1));
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.loadComplete(pageCount);
            }
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageChanged(currentPage, pageCount);
            }
        }

        private byte[] readUri() throws Exception {
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        }
    }
}
