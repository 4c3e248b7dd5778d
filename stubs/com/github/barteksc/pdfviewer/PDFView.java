/*
 * Only the values load() gathers can be checked through the getters and listener calls.
 */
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
import com.itextpdf.text.pdf.SimpleBookmark;
import com.shockwave.pdfium.PdfDocument;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for AndroidPdfViewer's PDFView (not served). It opens the document given to fromBytes/fromUri with
 * iText's PdfReader (pdfium needs native code that does not run here), keeps its page count and current page and
 * calls the listeners as the real view does; it draws no pages.
 */
public class PDFView extends RelativeLayout {
    private int pageCount;
    private int currentPage;
    private Map<String, String> info = new HashMap<>();
    private List<HashMap<String, Object>> outline;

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

        /**
         * These three ignore their argument here, whereas AndroidPdfViewer uses it to draw
         * annotations, show the handle and space the pages.
         */
        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        /**
         * The document loads on the calling thread here, and the listeners run before load()
         * returns; AndroidPdfViewer decodes in the background and calls back later. A failed load
         * leaves the page count 0 and keeps the previous info and outline.
         */
        public void load() {
            pageCount = 0;
            currentPage = 0;
            try {
                PdfReader reader = new PdfReader(bytes != null ? bytes : readUri());
                pageCount = reader.getNumberOfPages();
                info = reader.getInfo();
                outline = SimpleBookmark.getBookmark(reader);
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

    // Added for Upload_TheoryPaper: the document's information and outline as pdfium hands them out, read here
    // from iText's info dictionary and bookmarks (pdfium keeps these fields package-private, so they are set by name).
    public PdfDocument.Meta getDocumentMeta() {
        PdfDocument.Meta meta = new PdfDocument.Meta();
        set(meta, "title", info.get("Title"));
        set(meta, "author", info.get("Author"));
        set(meta, "subject", info.get("Subject"));
        set(meta, "keywords", info.get("Keywords"));
        set(meta, "creator", info.get("Creator"));
        set(meta, "producer", info.get("Producer"));
        set(meta, "creationDate", info.get("CreationDate"));
        set(meta, "modDate", info.get("ModDate"));
        return meta;
    }

    public List<PdfDocument.Bookmark> getTableOfContents() {
        return toBookmarks(outline);
    }

    @SuppressWarnings("unchecked")
    private static List<PdfDocument.Bookmark> toBookmarks(List<HashMap<String, Object>> items) {
        List<PdfDocument.Bookmark> bookmarks = new ArrayList<>();
        if (items == null) {
            return bookmarks;
        }
        for (HashMap<String, Object> item : items) {
            PdfDocument.Bookmark bookmark = new PdfDocument.Bookmark();
            set(bookmark, "title", item.get("Title"));
            Object page = item.get("Page");
            if (page != null) {
                // iText writes the target as "<page> <fit>"; pdfium counts pages from 0
                set(bookmark, "pageIdx", Long.parseLong(page.toString().split(" ")[0]) - 1);
            }
            bookmark.getChildren().addAll(toBookmarks((List<HashMap<String, Object>>) item.get("Kids")));
            bookmarks.add(bookmark);
        }
        return bookmarks;
    }

    private static void set(Object target, String name, Object value) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
