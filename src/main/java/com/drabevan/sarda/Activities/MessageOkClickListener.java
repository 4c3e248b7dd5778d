/*
 * Click handler for the account page's message dialog; pressing its OK button simply closes that
 * dialog.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class MessageOkClickListener implements View.OnClickListener {
    final MyAccountPage activity;

    MessageOkClickListener(MyAccountPage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.messageDialog.dismiss();
    }
}
