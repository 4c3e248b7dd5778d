/*
 * Click listener that closes its DisplayTextDocuments screen by calling finish on the activity it
 * was built with.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class DocumentsCloseListener implements View.OnClickListener {
    final DisplayTextDocuments activity;

    public void onClick(View view) {
        this.activity.finish();
    }

    DocumentsCloseListener(DisplayTextDocuments displayTextDocuments) {
        this.activity = displayTextDocuments;
    }
}
