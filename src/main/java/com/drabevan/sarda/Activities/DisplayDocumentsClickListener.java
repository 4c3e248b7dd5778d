/*
 * Click handler that opens the documents activity's query dialog, but only when its network check
 * reports a connection; otherwise the click does nothing.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class DisplayDocumentsClickListener implements View.OnClickListener {

    final DisplayTextDocuments documents;

    @Override
    public void onClick(View v) {
        if (documents.isNetworkAvailable())
            documents.showQueryDialog();
    }

    DisplayDocumentsClickListener(DisplayTextDocuments documents) {
        this.documents = documents;
    }
}
