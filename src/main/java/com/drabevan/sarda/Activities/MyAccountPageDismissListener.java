/*
 * Click handler that closes the genericDialog of MyAccountPage; any exception from dismissing,
 * such as a null dialog, is printed rather than thrown.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class MyAccountPageDismissListener implements View.OnClickListener{

    final MyAccountPage page;

    MyAccountPageDismissListener(final MyAccountPage page){
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        try{
            page.genericDialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
