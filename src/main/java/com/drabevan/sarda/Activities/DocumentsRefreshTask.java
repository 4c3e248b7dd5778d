/*
 * Timer task that on each run calls finishSession and then saveSession on a DisplayTextDocuments.
 * Exceptions are printed rather than thrown, so the java.util.Timer running it is not cancelled.
 */
package com.drabevan.sarda.Activities;

import java.util.TimerTask;

class DocumentsRefreshTask extends TimerTask {

    final DisplayTextDocuments documents;

    DocumentsRefreshTask(DisplayTextDocuments doc) {
        this.documents = doc;
    }
    @Override
    public void run() {
        try {
            documents.finishSession();
            documents.saveSession();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
