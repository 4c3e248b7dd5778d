/*
 * Click handler that closes the owning ContentListAdapter's rating dialog and does nothing else.
 */
package com.drabevan.sarda.adapters;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ContentListAdapter owner;

    DismissClickListener(ContentListAdapter contentListAdapter) {
        this.owner = contentListAdapter;
    }

    @Override
    public void onClick(View view) {
        owner.ratingDialog.dismiss();
    }
}
