/*
 * Closes the MainActivity's teacher dialog, reached through the activity's teacherDialog field,
 * whenever the bound view is clicked.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class CancelClickListener5 implements View.OnClickListener {
    final MainActivity activity;

    public void onClick(View view) {
        this.activity.teacherDialog.dismiss();
    }

    CancelClickListener5(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
