/*
 * Timer task that asks the local PDF viewer to save its view duration on each run. Any exception
 * is printed and swallowed, so that run simply ends.
 */
package com.drabevan.sarda.OfflinePlayer;

import java.util.TimerTask;

class PdfRefreshTask extends TimerTask {
    final DisplayPDF_Local outer;

    PdfRefreshTask(DisplayPDF_Local displayPDF_Local) {
        super();
        outer = displayPDF_Local;
    }

    public void run() {
        try {
            outer.saveViewDuration();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
