/*
 * Timer task for the PDF screen that posts a timer runnable, built with this task, to the UI
 * thread on each tick.
 */
package com.drabevan.sarda.Activities;

import java.util.TimerTask;

class PdfTimerTask extends TimerTask
{
    final DisplayPDF outer;


    PdfTimerTask(DisplayPDF displayPDF)
    {
        this.outer = displayPDF;
    }


    @Override
    public void run()
    {
        outer.runOnUiThread(new PdfTimerRunnable(this));
    }
}
