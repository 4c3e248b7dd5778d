/*
 * On click, sends device info through the activity only when its checkColumnExistsAlt check
 * returns true; otherwise the click does nothing.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class MainActionClickListener2 implements View.OnClickListener {
    final MainActivity activity;

    @Override
    public void onClick(View v) {
        if (activity.checkColumnExistsAlt()) {
            activity.sendDeviceInfo();
        }
    }

    MainActionClickListener2(MainActivity activity) {
        this.activity = activity;
    }
}
