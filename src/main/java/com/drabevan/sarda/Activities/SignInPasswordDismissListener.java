/*
 * Click handler that closes the permissionDialog of SignInActivityNopCommercePassword, printing
 * any exception raised while dismissing instead of propagating it.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class SignInPasswordDismissListener implements View.OnClickListener{

    final SignInActivityNopCommercePassword password;

    SignInPasswordDismissListener(final SignInActivityNopCommercePassword password){
        this.password = password;
    }

    @Override
    public void onClick(View v) {
        try{
            password.permissionDialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
