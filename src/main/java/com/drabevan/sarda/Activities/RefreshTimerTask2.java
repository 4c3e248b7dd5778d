/*
 * Timer task that calls flushPending on its DisplayImage on each run. Exceptions are printed and
 * swallowed, because an uncaught exception would end the Timer's thread and stop all later runs.
 */
package com.drabevan.sarda.Activities;

class RefreshTimerTask2 extends java.util.TimerTask
{
    final com.drabevan.sarda.Activities.DisplayImage displayImage;

    RefreshTimerTask2(com.drabevan.sarda.Activities.DisplayImage image)
    {
        this.displayImage = image;
    }

    @Override
    public void run()
    {
        try
        {
            this.displayImage.flushPending();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
