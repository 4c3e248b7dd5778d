/*
 * Runnable that calls the main activity's uploadRecords2 each time it runs.
 */
package com.drabevan.sarda.Activities;

class RefreshRunnable3 implements Runnable{

    final MainActivity activity;

    RefreshRunnable3(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.uploadRecords2();
    }
}
