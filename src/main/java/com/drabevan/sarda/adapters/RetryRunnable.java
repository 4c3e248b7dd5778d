package com.drabevan.sarda.adapters;

import com.drabevan.sarda.Activities.HttpRequestHelper;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.view.widget.KeyTexts;

// Continues when the last request returned HTTP 200; otherwise closes the
// progress dialog and shows an error message.
class RetryRunnable implements Runnable {
    final HomeController owner;

    RetryRunnable(final HomeController owner) {
        this.owner = owner;
    }

    public void run() {
        if (HttpRequestHelper.getStatusCode == 200) {
            this.owner.openWebChat(this.owner.languageCode);
        }
        else {
            if (this.owner.progressDialog2.isShowing()) {
                this.owner.progressDialog2.dismiss();
            }
            this.owner.showMessageDialog(KeyTexts.lookupKey(""));
        }
    }
}
