/*
 * Click listener that dismisses its ContentDialog2 whenever the view it is attached to is clicked.
 */
package com.drabevan.sarda.adapters;

import android.view.View;

class DismissClickListener5 implements View.OnClickListener {

    final ContentDialog2 owner;

    DismissClickListener5(ContentDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }

}
