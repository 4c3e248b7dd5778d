/*
 * Runnable that checks the last status code saved in HttpRequestHelper for
 * NopCreateAccountActivity and shows a configured message dialog whenever that code is not 200.
 */
package com.drabevan.sarda.Activities;

import com.drabevan.sarda.Models.PrefKeys;

class StatusCheckRunnable implements Runnable {

    final NopCreateAccountActivity activity;

    StatusCheckRunnable(NopCreateAccountActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void run() {
        try {
            // getStatusCode is a static field, so this reads whichever request wrote it last.
            if (HttpRequestHelper.getStatusCode == 200) {
                String responseBody = this.activity.responseBody;
            } else {
                NopCreateAccountActivity nopRegistrationActivity = this.activity;
                nopRegistrationActivity.showMessageDialog(PrefKeys.getKey(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
