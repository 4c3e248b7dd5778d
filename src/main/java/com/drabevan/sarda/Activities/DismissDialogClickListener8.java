/*
 * Click listener that only dismisses the profile dialog of the account page passed to its
 * constructor.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class DismissDialogClickListener8 implements View.OnClickListener
{
    final com.drabevan.sarda.Activities.MyAccountPage page;

    DismissDialogClickListener8(com.drabevan.sarda.Activities.MyAccountPage accountPage)
    {
        this.page = accountPage;
    }

    @Override
    public void onClick(android.view.View view)
    {
        this.page.profileDialog.dismiss();
    }
}
