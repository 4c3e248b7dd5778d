/*
 * Acts on a status code kept in a static field of HttpRequestHelper. A code of 200 opens the live
 * stream for the adapter's last title. Any other code closes the loading dialog and shows a server
 * error. The field is read once, so this must run after the request has stored its code.
 */
package com.drabevan.sarda.ModuleDownload;

import com.drabevan.sarda.Activities.HttpRequestHelper;
import com.drabevan.sarda.R;

class ServerStatusRunnable implements Runnable {

    final ContentAdapter owner;

    ServerStatusRunnable(ContentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        int statusCode = HttpRequestHelper.getStatusCode;

        if (statusCode == 200) {

            owner.openLiveStream(owner.lastTitle);

        } else {

            // The isShowing check skips dismissing a dialog that is already closed.
            if (owner.loadingDialog.isShowing()) {
                owner.loadingDialog.dismiss();
            }

            owner.showMessage(owner.resources.getString(R.string.Server_Error));

        }

    }
}
