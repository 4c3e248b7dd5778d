/*
 * Closes the host's query dialog when the attached view is clicked, changing no other state.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

/**
 * Click listener that dismisses the host's dialog.
 */
class DismissDialogClickListener6 implements View.OnClickListener {
    final DisplayTextDocuments_Local host;

    DismissDialogClickListener6(DisplayTextDocuments_Local host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.askQueryDialog.dismiss();
    }
}
