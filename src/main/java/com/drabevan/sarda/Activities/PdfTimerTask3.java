/*
 * Asks the held DisplayPDF to save usage on each timer run, logging any exception so the Timer
 * thread is not stopped.
 */
package com.drabevan.sarda.Activities;

import java.util.TimerTask;

class PdfTimerTask3 extends TimerTask {

    final DisplayPDF displayPdf;

    PdfTimerTask3(DisplayPDF displayPDF) {
        this.displayPdf = displayPDF;
    }

    @Override
    public void run() {
        try {
            displayPdf.saveUsage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
