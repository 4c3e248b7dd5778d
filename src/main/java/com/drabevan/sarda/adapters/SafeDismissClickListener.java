/*
 * Click listener that closes the owner's message dialog, printing and swallowing any exception,
 * such as a NullPointerException when the dialog is unset.
 */
package com.drabevan.sarda.adapters;

import android.view.View;

// Dismisses the owner's dialog, ignoring any error.
class SafeDismissClickListener implements View.OnClickListener {
    final ContentDialog2 owner;

    SafeDismissClickListener(final ContentDialog2 owner) {
        this.owner = owner;
    }

    public void onClick(final View view) {
        try {
            this.owner.messageDialog.dismiss();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
