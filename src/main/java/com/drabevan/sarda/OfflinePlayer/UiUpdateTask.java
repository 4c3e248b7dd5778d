/*
 * Timer task that posts a RandomPositionRunnable to the UI thread, because it runs on the Timer's
 * background thread.
 */
package com.drabevan.sarda.OfflinePlayer;

import java.util.TimerTask;

class UiUpdateTask extends TimerTask{
    final DisplayTextDocuments_Local outer;

    UiUpdateTask(DisplayTextDocuments_Local textDocsLocal){
        this.outer=textDocsLocal;
    }

    @Override
    public void run() {
        outer.runOnUiThread(new RandomPositionRunnable(this));
    }
}
