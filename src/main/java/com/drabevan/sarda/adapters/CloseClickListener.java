/*
 * Click handler that dismisses the host HomeController's closeDialog whenever its view is tapped.
 */
package com.drabevan.sarda.adapters;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final HomeController host;

    @Override
    public void onClick(View v) {
        host.closeDialog.dismiss();
    }

    CloseClickListener(HomeController host) {
        this.host = host;
    }
}
