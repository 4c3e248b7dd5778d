/*
 * Click handler on MyAccountPageOld that opens the password dialog and then closes the OTP login
 * dialog. If showPasswordDialog throws, the exception skips the dismiss and the OTP dialog stays
 * open.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class MyAccountPageOldClickListener implements View.OnClickListener {
    final MyAccountPageOld page;

    @Override
    public void onClick(View view) {
        try {
            page.showPasswordDialog();
            page.otpLoginDialog.dismiss();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    MyAccountPageOldClickListener(MyAccountPageOld screen)
    {
        this.page = screen;
    }
}
