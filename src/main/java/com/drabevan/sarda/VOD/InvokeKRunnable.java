/*
 * Runnable that, when run, calls handleTimerTick on the activity held by its TickTimerTask.
 */
package com.drabevan.sarda.VOD;

class InvokeKRunnable implements Runnable {


    final TickTimerTask holder;

    InvokeKRunnable(TickTimerTask holder){
        this.holder=holder;
    }

    @Override
    public void run() {
        holder.activity.handleTimerTick();
    }
}
