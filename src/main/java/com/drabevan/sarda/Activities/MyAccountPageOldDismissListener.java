/*
 * Dialog button handler for MyAccountPageOld that closes whichever dialog delivered the click,
 * whatever button was pressed.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;

class MyAccountPageOldDismissListener implements DialogInterface.OnClickListener{

    final MyAccountPageOld page;

    MyAccountPageOldDismissListener(final MyAccountPageOld page){
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
