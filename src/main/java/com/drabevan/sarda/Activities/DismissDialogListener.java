/*
 * Closes the SignInActivityNopCommercePassword screen's autoDateTimeDialog when the bound view is
 * clicked; any exception from the dismissal is printed rather than thrown.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final SignInActivityNopCommercePassword activity;

    DismissDialogListener(SignInActivityNopCommercePassword activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.autoDateTimeDialog.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
