/*
 * Click handler that closes the otpLoginDialog of the MyAccountPageOld page it was built with.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class AccountDialogDismissListener2 implements View.OnClickListener {
    final MyAccountPageOld Outer;

    AccountDialogDismissListener2(MyAccountPageOld page) {
        this.Outer = page;
    }

    @Override
    public void onClick(View view) {
        Outer.otpLoginDialog.dismiss();
    }
}
