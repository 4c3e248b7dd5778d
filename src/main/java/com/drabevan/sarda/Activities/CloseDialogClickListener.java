/*
 * Dismisses the passwordDialog of the held MyAccountPageOld on click, so that field has to be set
 * before the listener fires.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class CloseDialogClickListener implements android.view.View.OnClickListener {

    final MyAccountPageOld accountPage;

    CloseDialogClickListener(MyAccountPageOld accountPage) {
        this.accountPage = accountPage;
    }

    @Override
    public void onClick(View v) {
        accountPage.passwordDialog.dismiss();
    }
}
