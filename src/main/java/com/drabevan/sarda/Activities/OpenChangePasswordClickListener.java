/*
 * On click, opens the change-password screen and finishes the sign-in activity so that back
 * navigation does not return to it.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;

class OpenChangePasswordClickListener implements View.OnClickListener{

    final SignInActivityNopCommercePassword activity;

    OpenChangePasswordClickListener(SignInActivityNopCommercePassword activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The explicit class target makes this an explicit intent, and the application context
        // serves only as the package source.
        Intent intent = new Intent(activity.getApplicationContext(), ChangePasswordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
