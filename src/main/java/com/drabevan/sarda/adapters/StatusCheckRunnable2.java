/*
 * Runnable that acts on the status code left in HttpRequestHelper.getStatusCode, so it must run
 * after that request has finished. On a status of 200 it passes the host's authToken to
 * handleResponse2 and stores host.jwt in preferences. On any other status it closes
 * progressDialog2 if it is showing and then shows an error message.
 */
package com.drabevan.sarda.adapters;

import com.drabevan.sarda.Activities.HttpRequestHelper;
import com.drabevan.sarda.Network.NotificationPayload;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.ChooserStrings;

class StatusCheckRunnable2 implements Runnable {
    final HomeController host;

    @Override
    public void run() {
        if(HttpRequestHelper.getStatusCode ==200 ){
            host.handleResponse2(host.authToken);
            host.prefsEditor.putString(ChooserStrings.decode(""), host.jwt);
            host.prefsEditor.apply();


        } else {
            if (host.progressDialog2.isShowing()) {
                host.progressDialog2.dismiss();
            }
            host.showMessageDialog(NotificationPayload.decodeAlt(""));

        }

    }

    StatusCheckRunnable2(HomeController host) {
        this.host = host;
    }
}
