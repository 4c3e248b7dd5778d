/*
 * Click handler for the DisplayTextDocuments screen: a tap sends the activity's query only when
 * the network check passes.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class DisplayTextDocumentsClickListener implements View.OnClickListener {
    final DisplayTextDocuments activity;

    DisplayTextDocumentsClickListener(DisplayTextDocuments activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            if (activity.isNetworkAvailable()) {
                activity.sendQuery();
            }
            // Runs whether or not the query was sent, so the query dialog closes even when
            // offline.
            activity.queryDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
