/*
 * Click handler that opens ChangePasswordActivity with FLAG_ACTIVITY_CLEAR_TOP, clearing
 * activities above an existing instance in the task, then finishes the sign-in screen.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;

class SignInChangePasswordListener implements View.OnClickListener {
    final SignInActivityNopCommercePassword host;

    SignInChangePasswordListener(SignInActivityNopCommercePassword activity) {
        this.host = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.host.getApplicationContext(), ChangePasswordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.host.startActivity(intent);
        this.host.finish();
    }
}
