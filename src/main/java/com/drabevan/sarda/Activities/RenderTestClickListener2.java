/*
 * Click handler that asks the renderTest screen to show its end-exam dialog, with no checks first.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class RenderTestClickListener2 implements View.OnClickListener {
        final renderTest owner;

        @Override
        public void onClick(View v) {
            owner.showEndExamDialog();
        }

    RenderTestClickListener2(renderTest rendertest) {
        owner = rendertest;
    }
}
