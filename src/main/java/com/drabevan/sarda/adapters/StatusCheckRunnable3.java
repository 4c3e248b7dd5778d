/*
 * Runnable that acts on the status code last stored in HttpRequestHelper.getStatusCode. For 200 it
 * passes the owner's authToken to handleTokenResponse and saves jwt in preferences. For any other
 * code it dismisses progressDialog2 if it is showing and shows a message dialog.
 */
package com.drabevan.sarda.adapters;

import com.drabevan.sarda.Activities.HttpRequestHelper;
import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.util.PrefKeys;

class StatusCheckRunnable3 implements Runnable {
    final HomeController owner;

    StatusCheckRunnable3(HomeController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (HttpRequestHelper.getStatusCode == 200) {
            owner.handleTokenResponse(owner.authToken);
            owner.prefsEditor.putString(SessionRecord.lookup(""), owner.jwt);
            owner.prefsEditor.apply();
        } else {
            if (owner.progressDialog2.isShowing()) {
                owner.progressDialog2.dismiss();
            }
            owner.showMessageDialog(PrefKeys.lookup(""));
        }
    }
}
