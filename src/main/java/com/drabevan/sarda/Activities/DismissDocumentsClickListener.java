/*
 * Dismisses the activity's queryDialog on click. There is no try block, so any exception
 * propagates.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class DismissDocumentsClickListener implements View.OnClickListener {
    final DisplayTextDocuments activity;
    
    DismissDocumentsClickListener(DisplayTextDocuments activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        activity.queryDialog.dismiss();
    }
}
