/*
 * Click listener that closes the owner's second confirm dialog, printing and swallowing any
 * exception, such as a NullPointerException when it is unset.
 */
package com.drabevan.sarda.adapters;

import android.view.View;

// Dismisses the owner's dialog, ignoring any error.
class SafeDismissClickListener2 implements View.OnClickListener {
    final HomeController owner;

    SafeDismissClickListener2(final HomeController owner) {
        this.owner = owner;
    }

    public void onClick(final View view) {
        try {
            this.owner.confirmDialog2.dismiss();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
