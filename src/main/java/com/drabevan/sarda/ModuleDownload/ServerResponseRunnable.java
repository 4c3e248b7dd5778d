/*
 * Handles a request's outcome for its owning ContentAdapter, branching on the status code that
 * HttpRequestHelper holds in a static field.
 */
package com.drabevan.sarda.ModuleDownload;

import com.drabevan.sarda.Activities.HttpRequestHelper;
import com.drabevan.sarda.R;

class ServerResponseRunnable implements Runnable {
    final ContentAdapter owner;

    @Override
    public void run() {
        if (HttpRequestHelper.getStatusCode == 200) {
            owner.openLiveStream(owner.lastTitle);
        } else {

            // Any code other than 200 closes the loading dialog, if it is still showing, before
            // the error message appears.
            if (owner.loadingDialog.isShowing())
                owner.loadingDialog.dismiss();
            owner.showMessage(owner.resources.getString(R.string.Server_Error));

            return;
        }

    }

    ServerResponseRunnable(ContentAdapter old) {
        owner = old;
    }
}
