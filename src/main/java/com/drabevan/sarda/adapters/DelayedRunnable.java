/*
 * Runnable that calls uploadRecords on the HomeController it was built with, each time it runs.
 */
package com.drabevan.sarda.adapters;

class DelayedRunnable implements Runnable {

    final HomeController owner;

    DelayedRunnable(HomeController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.uploadRecords();
    }
}
