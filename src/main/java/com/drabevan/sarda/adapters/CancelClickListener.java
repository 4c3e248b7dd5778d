/*
 * Click handler that closes the adapter's report dialog; its only state is the adapter reference.
 */
package com.drabevan.sarda.adapters;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ContentListAdapter presenter;

    CancelClickListener(ContentListAdapter contentListAdapter) {
        this.presenter = contentListAdapter;
    }

    @Override
    public void onClick(View view) {
        presenter.reportDialog.dismiss();
    }
}
