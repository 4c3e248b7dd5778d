/*
 * Click handler that dismisses the test activity's alert dialog. Any exception, including a
 * NullPointerException when the dialog field is null, is printed and ignored.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class ParticularTestDismissListener implements View.OnClickListener {
    final particularTestActivity testActivity;

    ParticularTestDismissListener(particularTestActivity testActivity) {
        this.testActivity = testActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            this.testActivity.alertDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
