/*
 * Confirm click that uploads watch data only when the host reports a network, then dismisses the
 * download dialog; an exception skips the dismissal and is printed.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class RioDialogConfirmListener implements View.OnClickListener {
    final NewRioActivity host;

    RioDialogConfirmListener(NewRioActivity activity) {
        host = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (host.isNetworkAvailable()) {
                host.uploadWatchData();
            }
            host.downloadDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
