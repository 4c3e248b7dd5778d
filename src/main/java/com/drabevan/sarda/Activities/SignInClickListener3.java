/*
 * Click handler that only calls openCreateAccount on the SignInActivity it holds.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class SignInClickListener3 implements View.OnClickListener{

    final SignInActivity activity;

    SignInClickListener3(final SignInActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openCreateAccount();
    }
}
