package com.drabevan.sarda.Activities;

import android.content.DialogInterface;

class LogoutDialogClickListener implements DialogInterface.OnClickListener
{
    final MyAccountPage accountPage;

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        this.accountPage.logout();
    }

    LogoutDialogClickListener(MyAccountPage page)
    {
        this.accountPage = page;
    }
}
