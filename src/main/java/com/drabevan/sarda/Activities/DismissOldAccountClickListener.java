/*
 * Dismisses the old account page's otpScreenDialog on click. The call is unguarded, so the dialog
 * must exist first.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class DismissOldAccountClickListener implements View.OnClickListener {
    final MyAccountPageOld activity;
    
    DismissOldAccountClickListener(MyAccountPageOld activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        activity.otpScreenDialog.dismiss();
    }
}
