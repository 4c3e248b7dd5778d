/*
 * Click handler that closes the host HomeController's error dialog, logging rather than crashing
 * if dismissing it throws, such as when it was never created.
 */
package com.drabevan.sarda.adapters;

import android.view.View;

class ThirdDialogDismissListener implements View.OnClickListener {

    final HomeController host;

    ThirdDialogDismissListener(HomeController adapterHost) {

        host = adapterHost;
    }

    @Override
    public void onClick(View v) {
        try {
            host.errorDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
