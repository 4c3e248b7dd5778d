/*
 * Click handler that closes the serial key dialog held by the given account page; it keeps no
 * state of its own.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class AccountDialogDismissListener
    implements View.OnClickListener
{
    final MyAccountPage page;

    @Override
    public void onClick(View view)
    {
        page.serialKeyDialog.dismiss();
    }

    AccountDialogDismissListener(MyAccountPage accountPage)
    {
        this.page = accountPage;
    }
}
