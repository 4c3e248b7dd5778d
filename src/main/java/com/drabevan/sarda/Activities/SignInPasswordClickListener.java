/*
 * Click handler that closes the password screen's permission dialog and then opens the package
 * screen. Both calls share one try block, so if the dismiss throws, openPackageScreen is skipped.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class SignInPasswordClickListener implements View.OnClickListener{
final SignInActivityNopCommercePassword activity;

    @Override
    public void onClick(View view) {
        try {
            activity.permissionDialog.dismiss();
            activity.openPackageScreen();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    SignInPasswordClickListener(SignInActivityNopCommercePassword screen)
    {
        this.activity = screen;
    }
}
