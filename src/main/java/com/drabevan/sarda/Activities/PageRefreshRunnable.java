package com.drabevan.sarda.Activities;

class PageRefreshRunnable implements Runnable
{
    final PageRefresher owner;

    @Override
    public void run()
    {
        owner.owner.refreshPage();
    }

    PageRefreshRunnable(PageRefresher refresher)
    {
        owner = refresher;
    }
}
