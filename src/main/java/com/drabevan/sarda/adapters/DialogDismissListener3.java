/*
 * Click handler that closes the host HomeController's confirmation dialog, logging instead of
 * crashing if the dismissal throws, for example while the dialog is unset.
 */
package com.drabevan.sarda.adapters;

import android.view.View;

class DialogDismissListener3 implements View.OnClickListener {

    final HomeController host;

    DialogDismissListener3(HomeController adapterHost) {
        host = adapterHost;
    }

    @Override
    public void onClick(View v) {
        try {
            host.confirmDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
