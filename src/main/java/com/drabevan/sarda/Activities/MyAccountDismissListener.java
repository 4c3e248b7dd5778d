/*
 * Click handler that dismisses the account page's generic dialog and then calls openAppSettings;
 * any exception is printed and the click is otherwise ignored.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class MyAccountDismissListener implements View.OnClickListener {
    final MyAccountPage page;
    MyAccountDismissListener(MyAccountPage page) {
        this.page = page;
    }
    @Override
    public void onClick(View v) {
        try {
            page.genericDialog.dismiss();
            page.openAppSettings();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
