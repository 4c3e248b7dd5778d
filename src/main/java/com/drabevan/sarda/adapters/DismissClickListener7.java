/*
 * Closes the adapter's info dialog and then opens its rating dialog, in that order, so the two
 * never overlap; any exception is printed and swallowed.
 */
package com.drabevan.sarda.adapters;

import android.view.View;

class DismissClickListener7 implements View.OnClickListener {
    final ContentListAdapter adapter;

    DismissClickListener7(ContentListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        try {
            adapter.infoDialog.dismiss();
            adapter.showRatingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
