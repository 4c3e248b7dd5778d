/*
 * Closes the activity's teacherProfileDialog when clicked. That field must be non-null by then.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class DismissAccountClickListener implements View.OnClickListener {
    final MyAccountPage activity;
    
    DismissAccountClickListener(MyAccountPage activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        activity.teacherProfileDialog.dismiss();
    }
}
