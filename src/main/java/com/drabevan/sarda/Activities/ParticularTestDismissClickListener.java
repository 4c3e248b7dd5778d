/*
 * Click handler that dismisses the test activity's dialog. An exception, such as one from a null
 * dialog, is printed rather than crashing the screen.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class ParticularTestDismissClickListener implements View.OnClickListener {
    final particularTestActivity activity;

    @Override
    public void onClick(View view) {
        try {
            this.activity.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ParticularTestDismissClickListener(particularTestActivity particularTestRio) {
        this.activity = particularTestRio;
    }
}
