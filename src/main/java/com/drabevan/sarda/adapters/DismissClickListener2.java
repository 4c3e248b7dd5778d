/*
 * View click listener that closes the owner's certificate dialog, which must exist on the owner
 * when the click arrives.
 */
package com.drabevan.sarda.adapters;

import android.view.View;

// Dismisses the owner's dialog when clicked.
class DismissClickListener2 implements View.OnClickListener {
    final HomeController owner;

    DismissClickListener2(final HomeController owner) {
        this.owner = owner;
    }

    public void onClick(final View view) {
        this.owner.certificateDialog.dismiss();
    }
}
