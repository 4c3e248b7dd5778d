package com.drabevan.sarda.OfflinePlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabevan.sarda.R;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The offline viewers under hidden strings: like the online ones they store the locale under the key "" and read
 * a number under it, so onCreate ends in its own catch before the checks and the vault: a screen that cannot be
 * captured, with no content and no message.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineViewersTest {

    private static <T extends Activity> T open(Class<T> viewer) {
        T activity = Robolectric.buildActivity(viewer).setup().get();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        assertNull(ShadowDialog.getLatestDialog());
        return activity;
    }

    @Test
    public void htmlViewerLoadsNoPage() {
        DisplayHTMLContent_Local viewer = open(DisplayHTMLContent_Local.class);
        assertNull(shadowOf((WebView) viewer.findViewById(R.id.webViewHelp)).getLastLoadedUrl());
    }

    @Test
    public void imageViewerShowsNoImage() {
        DisplayImage_Local viewer = open(DisplayImage_Local.class);
        assertNull(((ImageView) viewer.findViewById(R.id.image_display)).getDrawable());
    }

    @Test
    public void pdfViewerLoadsNoPages() {
        DisplayPDF_Local viewer = open(DisplayPDF_Local.class);
        assertEquals(0, ((PDFView) viewer.findViewById(R.id.pdfView)).getPageCount());
    }

    @Test
    public void textViewerShowsNoText() {
        DisplayTextDocuments_Local viewer = open(DisplayTextDocuments_Local.class);
        assertEquals("", ((TextView) viewer.findViewById(R.id.image_display)).getText().toString());
    }
}
