/*
 * Click listener that asks particularTestActivity to show its end-exam dialog; showEndExamDialog
 * on the activity does all the work.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class ParticularTestClickListener implements View.OnClickListener {
    final particularTestActivity activity;

    public void onClick(View view) {
        activity.showEndExamDialog();
    }

    ParticularTestClickListener(particularTestActivity activity) {
        this.activity = activity;
    }
}
