/*
 * On click, switches MainActivity to page mode 1 and shows that page, but only when canProceed()
 * allows it; any exception is printed and the click has no effect.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class MainClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            if (activity.canProceed()) {
                activity.pageMode = 1;
                activity.showPage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
