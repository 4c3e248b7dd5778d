/*
 * Click listener that closes the owner's screen-cast dialog, printing and swallowing any
 * exception, such as a NullPointerException when that dialog is unset.
 */
package com.drabevan.sarda.adapters;

import android.view.View;

// Dismisses the owner's dialog, ignoring any error.
class SafeDismissClickListener3 implements View.OnClickListener {
    final ContentListAdapter owner;

    SafeDismissClickListener3(final ContentListAdapter owner) {
        this.owner = owner;
    }

    public void onClick(final View view) {
        try {
            this.owner.screenCastDialog.dismiss();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
