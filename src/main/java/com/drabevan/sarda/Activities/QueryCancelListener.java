/*
 * The dialog is read once, when the listener is made, and closed on click.
 */
package com.drabevan.sarda.Activities;

import android.app.Dialog;
import android.view.View;

// Cancel button of a viewer's ask-a-query dialog.
class QueryCancelListener implements View.OnClickListener {
    final Dialog dialog;

    /**
     * The activity's dialog must already be built here; a null captured now makes onClick throw.
     */
    QueryCancelListener(DisplayHTMLContent activity) {
        this.dialog = activity.askQueryDialog;
    }

    QueryCancelListener(DisplayImage activity) {
        this.dialog = activity.queryDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
