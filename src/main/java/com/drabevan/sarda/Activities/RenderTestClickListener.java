/*
 * Click handler that forwards a button press on the renderTest screen to its showEndSectionDialog
 * method.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class RenderTestClickListener implements View.OnClickListener {
    final renderTest activity;

    @Override
    public void onClick(View view) {
        activity.showEndSectionDialog();
    }

    RenderTestClickListener(renderTest screen) {
        this.activity = screen;
    }
}
