package com.drabevan.sarda.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabevan.sarda.R;
import com.github.barteksc.pdfviewer.PDFView;

import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import retrofit2.Response;

/**
 * The viewers under hidden strings: each one first stores its locale under the key "" and then reads a number
 * under the same key, so onCreate ends in its own catch before the emulator, device and licence checks, before it
 * wires its buttons and before the vault is read. The tests go on from there with the viewer's own listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewersTest {

    private static <T extends Activity> T open(Class<T> viewer) {
        T activity = Robolectric.buildActivity(viewer).setup().get();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        return activity;
    }

    // onCreate stops before it wires the buttons: each is clicked with the listener onCreate gives it. Back closes
    // the viewer, home opens the home screen on top of the others.
    private static void backAndHomeLeave(Activity viewer, View.OnClickListener back, View.OnClickListener home) {
        back.onClick(null);
        assertTrue(viewer.isFinishing());
        home.onClick(null);
        Intent main = shadowOf(viewer).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());
    }

    @Test
    public void htmlViewerShowsItsPageViewAndItsButtonsLeave() {
        DisplayHTMLContent viewer = open(DisplayHTMLContent.class);
        assertTrue(viewer.findViewById(R.id.webview) instanceof WebView);
        backAndHomeLeave(viewer, new DisplayHtmlCloseClickListener(viewer), new HomeClickListener(viewer));
    }

    @Test
    public void imageViewerShowsItsImageViewAndItsButtonsLeave() {
        DisplayImage viewer = open(DisplayImage.class);
        assertTrue(viewer.findViewById(R.id.image_display) instanceof ImageView);
        backAndHomeLeave(viewer, new DisplayImageCloseListener(viewer), new ReturnToMainClickListener2(viewer));
    }

    @Test
    public void pdfViewerShowsItsPdfViewAndItsButtonsLeave() {
        DisplayPDF viewer = open(DisplayPDF.class);
        assertTrue(viewer.findViewById(R.id.pdfView) instanceof PDFView);
        backAndHomeLeave(viewer, new PdfCloseClickListener(viewer), new HomeClickListener(viewer));

        // a refusal whose body cannot be read still tells the user the service failed
        new DisplayPdfCallback(viewer).onResponse(null, Response.error(500, ResponseBody.create(null, "Bad gateway")));
        assertEquals(viewer.resources.getString(R.string.MainActivity_Error_In_Service),
                ((TextView) viewer.errorDialog.findViewById(R.id.text_msg)).getText().toString());
    }

    @Test
    public void textViewerShowsItsTextViewAndItsButtonsLeave() {
        DisplayTextDocuments viewer = open(DisplayTextDocuments.class);
        assertTrue(viewer.findViewById(R.id.image_display) instanceof TextView);
        backAndHomeLeave(viewer, new DocumentsCloseListener(viewer), new ReturnToMainClickListener3(viewer));
    }

    // Reading time is counted again when a viewer comes back after a pause; the moving label, started once when the
    // file loads, ends with the viewer.
    @Test
    public void viewersCountAgainAfterAPause() {
        ActivityController<DisplayPDF> pdf = Robolectric.buildActivity(DisplayPDF.class).setup().pause().resume();
        assertNotNull(pdf.get().updateTimer);
        ActivityController<DisplayTextDocuments> text =
                Robolectric.buildActivity(DisplayTextDocuments.class).setup().pause().resume();
        assertNotNull(text.get().playbackTimer);
        ActivityController<DisplayImage> image = Robolectric.buildActivity(DisplayImage.class).setup();
        pdf.get().startPollTimer();
        text.get().startDisplayTimer();
        image.get().startImageRefresh();
        pdf.pause().stop().destroy();
        text.pause().stop().destroy();
        image.pause().stop().destroy();
        assertNull(pdf.get().pollTimer);
        assertNull(text.get().displayTimer);
        assertNull(image.get().imageRefreshTimer);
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

    // The HTML page's server answers on this machine only; the vault password comes from the root data decoded with a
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
        ServerSocket[] bound = new ServerSocket[1];
        server.setServerSocketFactory(() -> bound[0] = new ServerSocket());
        server.start();
        try {
            assertTrue(bound[0].getInetAddress().isLoopbackAddress());
            HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + port + "/index.html").openConnection();
            assertEquals(404, connection.getResponseCode());
            assertNull(VaultHttpServer.vaultPassword);
        } finally {
            server.stop();
        }
    }
}
