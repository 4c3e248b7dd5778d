/*
 * Timer task for the local PDF viewer. While pageCount is 0, it lists the system displays and
 * posts UI work depending on what it finds. More than one display, or a single display whose id is
 * not 0, posts an ItemRefreshRunnable. A single display whose description lacks a looked-up marker
 * string posts a PlayerReloadRunnable. Exceptions are printed, so an error in one run does not
 * propagate out of run.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.hardware.display.DisplayManager;
import android.view.Display;

import com.drabevan.sarda.Models.ContentEntry;
import com.drabevan.sarda.ModuleDownload.ModuleRepository;

import java.util.TimerTask;

class DisplayCheckTask2 extends TimerTask {
    final DisplayPDF_Local outer;

    DisplayCheckTask2(DisplayPDF_Local pDFViewer) {
        super();
        outer = pDFViewer;
    }

    public void run() {
        try {
            if (outer.pageCount == 0) {
                Display[] displays = ((DisplayManager) outer.getApplicationContext().getSystemService(ContentEntry.lookupName(""))).getDisplays();
                final int length = displays.length;
                if (length != 0) {
                    if (length > 1)
                        outer.runOnUiThread(new ItemRefreshRunnable(this));
                    // Id 0 is Display.DEFAULT_DISPLAY, so the id test fires when the only display
                    // is not the built-in one.
                    if (length == 1) {
                        Display display = displays[0];
                        if (display.getDisplayId() != 0)
                            outer.runOnUiThread(new ItemRefreshRunnable(this));
                        // This test runs even after the post above, so a single run can queue both
                        // an ItemRefreshRunnable and a PlayerReloadRunnable.
                        if (!display.toString().contains(ModuleRepository.lookupValue(""))) {
                            outer.runOnUiThread(new PlayerReloadRunnable(this));
                            return;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
