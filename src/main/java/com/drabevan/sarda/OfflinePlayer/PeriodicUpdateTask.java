/*
 * Timer task that saves the text-document session on each run. It catches exceptions because one
 * thrown out of a TimerTask would end the Timer's thread.
 */
package com.drabevan.sarda.OfflinePlayer;

import java.util.TimerTask;

class PeriodicUpdateTask extends TimerTask{

    final DisplayTextDocuments_Local outer;
    PeriodicUpdateTask(DisplayTextDocuments_Local displayTextDocuments_local){
        this.outer=displayTextDocuments_local;
    }

    @Override
    public void run() {
        try {
            outer.saveSession();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
