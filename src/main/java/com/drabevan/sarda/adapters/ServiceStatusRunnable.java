/*
 * Runnable that acts on the status code an earlier request left in the static
 * HttpRequestHelper.getStatusCode. On 200 it asks HomeController to fetch the stream URL with its
 * auth token and saves the controller's jwt to preferences. Any other code closes progressDialog2
 * if it is showing and shows the service-error message.
 */
package com.drabevan.sarda.adapters;

import com.drabevan.sarda.Activities.HttpRequestHelper;
import com.drabevan.sarda.OvanMediaEngineOnline.RequestSigner;
import com.drabevan.sarda.R;

class ServiceStatusRunnable implements Runnable {
    final HomeController homeController;

    ServiceStatusRunnable(HomeController homeController) {
        this.homeController = homeController;
    }
    @Override
    public void run() {
        if (HttpRequestHelper.getStatusCode == 200) {
            // The fetch starts before the jwt is written; apply() then updates the in-memory
            // preferences at once.
            homeController.fetchStreamUrl(homeController.authToken);
            homeController.prefsEditor.putString(RequestSigner.decodeString(""), homeController.jwt);
            homeController.prefsEditor.apply();
        } else {
            // progressDialog2 is dereferenced without a null check, so it must exist before this
            // runs.
            if (homeController.progressDialog2.isShowing()){
                homeController.progressDialog2.dismiss();
            }
            homeController.showMessageDialog(homeController.resources.getString(R.string.MainActivity_Error_In_Service));
        }
    }
}
