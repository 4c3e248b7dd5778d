/*
 * Closes the account-creation screen's terms dialog; an exception, such as termsDialog never
 * having been created, is printed and ignored.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class CancelClickListener6 implements View.OnClickListener {
    final CreateAccountActivity activity;

    CancelClickListener6(CreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.termsDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
