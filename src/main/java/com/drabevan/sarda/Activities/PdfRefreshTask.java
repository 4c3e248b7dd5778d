/*
 * Timer task for the PDF screen that hands each tick to a refresh runnable run on the UI thread.
 */
package com.drabevan.sarda.Activities;

import java.util.TimerTask;

class PdfRefreshTask extends TimerTask
{
    final DisplayPDF outer;


    PdfRefreshTask(DisplayPDF displayPDF)
    {
        this.outer = displayPDF;
    }


    @Override
    public void run()
    {
        outer.runOnUiThread(new PdfRefreshRunnable(this));
    }
}
