/*
 * Forwards a click to the held particularTestActivity so it shows its end-section dialog; the
 * listener keeps no other state.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class ActionClickListener2 implements android.view.View.OnClickListener {

    final particularTestActivity testActivity;

    ActionClickListener2(particularTestActivity particularTestActivity) {
        this.testActivity = particularTestActivity;
    }

    @Override
    public void onClick(View v) {
        testActivity.showEndSectionDialog();
    }
}
