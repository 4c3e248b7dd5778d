package com.drabevan.sarda.Activities;

import java.util.TimerTask;

class PdfTimerTask2 extends TimerTask
{
    final DisplayPDF owner;

    PdfTimerTask2(DisplayPDF activity)
    {
        owner = activity;
    }

    @Override
    public void run()
    {
        owner.runOnUiThread(new PdfUiUpdateRunnable(this));
    }
}
