/*
 * Closes the test activity's confirmation dialog when the attached view is clicked, leaving the
 * activity itself open.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class DismissDialogClickListener6 implements View.OnClickListener {

    final particularTestActivity activity;

    DismissDialogClickListener6(particularTestActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
    }
}
