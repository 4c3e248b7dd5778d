package com.drabevan.sarda.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The viewers under hidden strings: each one first stores its locale under the key "" and then reads a number
 * under the same key, so onCreate ends in its own catch before the emulator, device and licence checks and before
 * the vault is read. What a user sees is a screen that cannot be captured, with no content and no message.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewersTest {

    private static <T extends Activity> T open(Class<T> viewer) {
        T activity = Robolectric.buildActivity(viewer).setup().get();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        return activity;
    }

    @Test
    public void htmlViewerLoadsNoPage() {
        DisplayHTMLContent viewer = open(DisplayHTMLContent.class);
        assertNull(shadowOf((WebView) viewer.findViewById(R.id.webview)).getLastLoadedUrl());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void imageViewerShowsNoImage() {
        DisplayImage viewer = open(DisplayImage.class);
        assertNull(((ImageView) viewer.findViewById(R.id.image_display)).getDrawable());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void pdfViewerLoadsNoPages() {
        DisplayPDF viewer = open(DisplayPDF.class);
        assertEquals(0, ((PDFView) viewer.findViewById(R.id.pdfView)).getPageCount());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void textViewerShowsNoText() {
        DisplayTextDocuments viewer = open(DisplayTextDocuments.class);
        assertEquals("", ((TextView) viewer.findViewById(R.id.image_display)).getText().toString());
        assertNull(ShadowDialog.getLatestDialog());
    }

    // The video id comes from a hidden pattern, so the viewer finds none and says so; OK closes the message.
    @Test
    public void youtubeViewerReportsMissingVideo() {
        open(PlayYoutubeContents.class);
        Dialog message = ShadowDialog.getLatestDialog();
        assertTrue(message.isShowing());
        message.findViewById(R.id.resend_ok_btn).performClick();
        assertFalse(message.isShowing());
    }

    // The ask-a-query button is wired only after the checks, which the viewer never reaches: no dialog opens.
    @Test
    public void askQueryOpensNoDialogOnRefusedViewer() {
        DisplayTextDocuments viewer = open(DisplayTextDocuments.class);
        viewer.findViewById(R.id.ask_query_btn).performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }

    // The HTML page's server answers on this machine; the vault password comes from the root data decoded with a
    // hidden charset name, so the vault stays locked and the page is "not found".
    @Test
    public void vaultServerAnswersNotFoundWhileLocked() throws Exception {
        File vault = File.createTempFile("vault", ".zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(vault))) {
            for (String[] entry : new String[][]{{".root", "root"}, {".password", "secret"}, {"index.html", "<p>page</p>"}}) {
                zip.putNextEntry(new ZipEntry(entry[0]));
                zip.write(entry[1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        com.drabevan.sarda.ModuleDownload.ContentAdapter.openedFilePath = vault.getPath();
        VaultHttpServer server = new VaultHttpServer(port);
        server.start();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + port + "/index.html").openConnection();
            assertEquals(404, connection.getResponseCode());
            assertNull(VaultHttpServer.vaultPassword);
        } finally {
            server.stop();
        }
    }
}
