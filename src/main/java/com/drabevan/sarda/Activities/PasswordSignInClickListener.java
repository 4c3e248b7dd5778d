/*
 * Copies the email and password fields into the page's fields and checks them in order before
 * starting the sign-in. Any exception while reading or validating is printed, so a click never
 * crashes the page.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.R;

class PasswordSignInClickListener implements View.OnClickListener {
    final MyAccountPageOld page;

    PasswordSignInClickListener(MyAccountPageOld page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        try {
            page.emailAddress = page.emailInput.getText().toString();
            page.password = page.passwordInput.getText().toString();
            // Email is checked first, so with both fields empty only the email hint is shown.
            if (page.emailAddress.isEmpty()) {
                page.showAlert(page.resources.getString(R.string.signin_emailid_hint));
            } else if (page.password.isEmpty()) {
                page.showAlert(page.resources.getString(R.string.signin_Password_hint1));
            } else {
                // Runs only when both are non-empty; input made only of spaces still passes, since
                // isEmpty does not trim.
                page.loginWithPassword();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
