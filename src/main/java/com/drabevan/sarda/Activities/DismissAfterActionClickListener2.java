/*
 * Opens the old account page's sign-in OTP dialog, then dismisses its confirm dialog, in that
 * order. If showing the OTP dialog throws, the exception is printed and the confirm dialog stays
 * open.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class DismissAfterActionClickListener2 implements View.OnClickListener
{
    final com.drabevan.sarda.Activities.MyAccountPageOld page;

    DismissAfterActionClickListener2(com.drabevan.sarda.Activities.MyAccountPageOld old)
    {
        this.page = old;
    }

    @Override
    public void onClick(android.view.View view)
    {
        try
        {
            this.page.showSignInOtpDialog();
            this.page.confirmDialog.dismiss();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
