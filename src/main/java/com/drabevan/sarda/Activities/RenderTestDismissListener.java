/*
 * Click handler that closes the renderTest activity's error dialog and prints any exception raised
 * by the dismiss.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class RenderTestDismissListener implements View.OnClickListener {
    final renderTest activity;

    RenderTestDismissListener(renderTest activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.errorDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
