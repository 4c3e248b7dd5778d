/*
 * Click handler that dismisses the host activity's error dialog, with no other effect or exception
 * handling.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class RioDialogDismissListener implements View.OnClickListener {
    final NewRioActivity host;

    @Override
    public void onClick(View v) {
        host.errorDialog.dismiss();
    }

    RioDialogDismissListener(NewRioActivity activity) {
        host = activity;
    }
}
