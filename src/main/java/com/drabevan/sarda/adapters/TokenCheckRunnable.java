/*
 * Runnable that acts on HttpRequestHelper.getStatusCode. At 200 it requests a signed URL with
 * HomeController's auth token and saves the jwt in preferences under a decoded key. Any other code
 * closes progressDialog2 if it is showing and shows a decoded message. It has the same structure
 * as ServiceStatusRunnable but calls requestSignedUrl instead of fetchStreamUrl.
 */
package com.drabevan.sarda.adapters;

import com.drabevan.sarda.Activities.HttpRequestHelper;
import com.drabevan.sarda.Models.ApiResponseKeys;
import com.drabevan.sarda.TheoryPapers.PDFCreater.PdfPageBuilder;

class TokenCheckRunnable implements Runnable {
    final HomeController homeController;

    TokenCheckRunnable(HomeController homeController) {
        this.homeController = homeController;
    }

    @Override
    public void run() {
        if (HttpRequestHelper.getStatusCode == 200) {
            // The request starts before the jwt is written; apply() then updates the in-memory
            // preferences at once.
            homeController.requestSignedUrl(homeController.authToken);
            homeController.prefsEditor.putString(PdfPageBuilder.decodeString(""), homeController.jwt);
            homeController.prefsEditor.apply();
        } else {
            // progressDialog2 is dereferenced without a null check, so it must have been created
            // before this runs.
            if (homeController.progressDialog2.isShowing()){
                homeController.progressDialog2.dismiss();
            }
            homeController.showMessageDialog(ApiResponseKeys.decodeString(""));
        }
    }
}
