/*
 * Timer task that, on each tick, posts a CounterIncrementRunnable built from this task onto the
 * DisplayPDF UI thread.
 */
package com.drabevan.sarda.Activities;

import java.util.TimerTask;

class PdfTimerTask2 extends TimerTask
{
    final DisplayPDF task;

    PdfTimerTask2(DisplayPDF activity)
    {
        task = activity;
    }

    @Override
    public void run()
    {
        task.runOnUiThread(new CounterIncrementRunnable(this));
    }
}
