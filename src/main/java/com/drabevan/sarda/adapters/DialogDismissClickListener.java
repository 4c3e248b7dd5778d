/*
 * Click handler that dismisses HomeController's alert dialog, printing any exception, such as one
 * from a dialog never created, instead of propagating it.
 */
package com.drabevan.sarda.adapters;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final HomeController homeController;

    DialogDismissClickListener(HomeController homeController) {
        this.homeController = homeController;
    }

    @Override
    public void onClick(View v) {
        try {
            homeController.alertDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
