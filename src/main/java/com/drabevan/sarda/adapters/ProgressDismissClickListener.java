/*
 * Click handler that dismisses HomeController's deregisterDialog, catching and printing any
 * exception, such as one from a dialog never created.
 */
package com.drabevan.sarda.adapters;

import android.view.View;

class ProgressDismissClickListener implements View.OnClickListener {
    final HomeController homeController;

    ProgressDismissClickListener(HomeController homeController) {
        this.homeController = homeController;
    }

    @Override
    public void onClick(View v) {
        try {
            homeController.deregisterDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
