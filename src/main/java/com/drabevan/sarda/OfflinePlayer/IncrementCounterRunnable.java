/*
 * Runnable that adds one to maxSeconds on the activity reached through the TickTask's own outer
 * reference.
 */
package com.drabevan.sarda.OfflinePlayer;

class IncrementCounterRunnable implements Runnable{
    final TickTask outer;

    IncrementCounterRunnable(TickTask tickTask){
        this.outer=tickTask;
    }

    @Override
    public void run(){
        outer.outer.maxSeconds++;
    }
}
