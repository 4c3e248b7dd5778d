package com.drabevan.sarda.OfflinePlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabevan.sarda.Activities.MainActivity;
import com.drabevan.sarda.R;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/**
 * The offline viewers under hidden strings: like the online ones they store the locale under the key "" and read
 * a number under it, so onCreate ends in its own catch before the checks, before it wires its buttons and before it
 * reads the vault. The tests go on from there with the viewer's own listeners and vault loader.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineViewersTest {

    private static <T extends Activity> T open(Class<T> viewer) {
        T activity = Robolectric.buildActivity(viewer).setup().get();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        return activity;
    }

    // Each button is clicked with the listener onCreate gives it: it opens the home screen and closes the viewer.
    private static void buttonsGoHome(Activity viewer, View.OnClickListener... buttons) {
        for (View.OnClickListener button : buttons) {
            button.onClick(null);
            assertEquals(MainActivity.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
        }
        assertTrue(viewer.isFinishing());
    }

    // The vault's path is stored under the key "", as the content list stores it before it opens a viewer; here no
    // vault is at that path. The viewer's loader runs and the viewer's message names the missing vault.
    private static String loadMissingVault(Activity viewer, Runnable loader) {
        String path = new File(viewer.getFilesDir(), "missing.vault").getPath();
        viewer.getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("", path).commit();
        loader.run();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return "Vault file not found: " + path;
    }

    private static void alertNamesAndCloses(Activity viewer, Runnable loader) {
        String expected = loadMissingVault(viewer, loader);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(expected, shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(alert.isShowing());
    }

    @Test
    public void htmlViewerShowsItsPageViewAndItsButtonsGoHome() {
        ActivityController<DisplayHTMLContent_Local> screen = Robolectric.buildActivity(DisplayHTMLContent_Local.class).setup();
        DisplayHTMLContent_Local viewer = screen.get();
        assertTrue((viewer.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        assertTrue(viewer.findViewById(R.id.webViewHelp) instanceof WebView);
        screen.pause().resume(); // reading time is counted again after a pause
        assertNotNull(viewer.tickTimer);
        buttonsGoHome(viewer, new HomeClickListener(viewer), new MainNavigationClickListener(viewer));
        screen.pause();
    }

    @Test
    public void imageViewerReportsAMissingVaultAndItsButtonsGoHome() {
        DisplayImage_Local viewer = open(DisplayImage_Local.class);
        assertTrue(viewer.findViewById(R.id.image_display) instanceof ImageView);
        alertNamesAndCloses(viewer, viewer::openVault);
        buttonsGoHome(viewer, new OpenMainClickListener3(viewer));
    }

    @Test
    public void pdfViewerReportsAMissingVaultAndItsButtonsGoHome() {
        DisplayPDF_Local viewer = open(DisplayPDF_Local.class);
        assertTrue(viewer.findViewById(R.id.pdfView) instanceof PDFView);
        String expected = loadMissingVault(viewer, viewer::loadPdfFromVault);
        Dialog message = ShadowDialog.getLatestDialog();
        assertEquals(expected, ((TextView) message.findViewById(R.id.text_msg)).getText().toString());
        message.findViewById(R.id.resend_ok_btn).performClick();
        assertFalse(message.isShowing());
        buttonsGoHome(viewer, new CancelAndExitClickListener(viewer), new ExitToMainClickListener(viewer));
    }

    @Test
    public void textViewerReportsAMissingVaultAndItsButtonsGoHome() {
        ActivityController<DisplayTextDocuments_Local> screen = Robolectric.buildActivity(DisplayTextDocuments_Local.class).setup();
        DisplayTextDocuments_Local viewer = screen.get();
        assertTrue((viewer.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        assertTrue(viewer.findViewById(R.id.image_display) instanceof TextView);
        alertNamesAndCloses(viewer, viewer::loadVault);
        viewer.startPolling(); // as a loaded file starts its moving label, which ends with the viewer
        buttonsGoHome(viewer, new OpenMainActivityClickListener(viewer), new OpenMainActivityClickListener2(viewer));
        screen.pause().stop().destroy();
        assertNull(viewer.pollingTimer);
    }
}
