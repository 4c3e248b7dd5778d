/*
 * When run, calls dispatchCallback on the given TaskHost's owner and adds no logic of its own.
 */
package com.drabevan.sarda.Activities;

class ForwardingRunnable implements Runnable {
    final TaskHost host;

    ForwardingRunnable(TaskHost uRunnableActivity2) {
        this.host = uRunnableActivity2;
    }

    @Override
    public void run() {
        this.host.owner.dispatchCallback();
    }
}
