/*
 * Closes the password sign-in screen's developer-options dialog; nothing is caught, so
 * developerOptionDialog must exist before the button is pressed.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class DeveloperOptionCancelListener implements View.OnClickListener {
    final SignInActivityNopCommercePassword activity;

    DeveloperOptionCancelListener(SignInActivityNopCommercePassword activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.developerOptionDialog.dismiss();
    }
}
