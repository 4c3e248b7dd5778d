/*
 * Confirm handler for MainActivity: only when isInputValid() passes does it dismiss confirmDialog2
 * and call fetchRemoteText3, so invalid input leaves the dialog open for correction.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class MainActivityConfirmClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainActivityConfirmClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.isInputValid()) {
                activity.confirmDialog2.dismiss();
                activity.fetchRemoteText3();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
