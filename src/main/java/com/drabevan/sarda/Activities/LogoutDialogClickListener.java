/*
 * Dialog handler: dismisses the dialog, then runs a new MyAccountLogoutListener for the same
 * account page, calling its onClick with a null view.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;

class LogoutDialogClickListener implements DialogInterface.OnClickListener
{
    final MyAccountPage accountPage;

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        new MyAccountLogoutListener(this.accountPage).onClick(null);
    }

    LogoutDialogClickListener(MyAccountPage page)
    {
        this.accountPage = page;
    }
}
