/*
 * Each run saves the document reader's session from the Timer's background thread.
 */
package com.drabevan.sarda.Activities;

import java.util.TimerTask;

// Saves the reading session every 30 seconds.
class SessionRefreshTask extends TimerTask {
    final DisplayTextDocuments documents;

    SessionRefreshTask(DisplayTextDocuments documents) {
        this.documents = documents;
    }

    @Override
    public void run() {
        // Catching here keeps the Timer alive, because an exception escaping a TimerTask ends the
        // Timer thread and cancels all later runs.
        try {
            documents.saveSession();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
