/*
 * Runnable that submits the main activity's session data only when checkColumnExistsAlt returns
 * true.
 */
package com.drabevan.sarda.Activities;

class MainActivityCheckTask implements Runnable {
    final MainActivity activity;

    MainActivityCheckTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.checkColumnExistsAlt()) {
            activity.submitSessionData();
        }
    }
}
