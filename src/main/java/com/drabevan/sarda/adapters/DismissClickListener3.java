/*
 * Click handler that dismisses the ContentListAdapter's infoDialog. Any exception thrown by the
 * dismiss call is printed rather than passed on.
 */
package com.drabevan.sarda.adapters;

import android.view.View;

class DismissClickListener3 implements View.OnClickListener {
    final ContentListAdapter host;

    @Override
    public void onClick(View view) {
        try {
            host.infoDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DismissClickListener3(ContentListAdapter host) {
        this.host = host;
    }
}
