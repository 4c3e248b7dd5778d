/*
 * Runnable that calls refresh on the target held by the given content refresher each time it is
 * run.
 */
package com.drabevan.sarda.Activities;

class RefreshRunnable2 implements Runnable
{
    final ContentRefresher outer;


    RefreshRunnable2(ContentRefresher contentRefresher)
    {
        this.outer = contentRefresher;
    }


    @Override
    public void run()
    {
        outer.target.refresh();
    }
}
