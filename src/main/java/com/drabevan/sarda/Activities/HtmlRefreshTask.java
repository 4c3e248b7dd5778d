package com.drabevan.sarda.Activities;

import java.util.TimerTask;

class HtmlRefreshTask extends TimerTask
{
    final DisplayHTMLContent outer;


    HtmlRefreshTask(DisplayHTMLContent displayHTMLContent)
    {
        this.outer = displayHTMLContent;
    }


    @Override
    public void run()
    {
        try
        {
            outer.refresh();
        }
        catch (Exception e)
        {
            e.printStackTrace();

        }
    }
}
