/*
 * Runnable that calls refreshSession on the owner of the TaskHost it was built with.
 */
package com.drabevan.sarda.Activities;

class SessionRefreshRunnable implements Runnable {
    final TaskHost host;

    SessionRefreshRunnable(TaskHost host){
        this.host = host;
    }

    @Override
    public void run() {
        host.owner.refreshSession();
    }
}
