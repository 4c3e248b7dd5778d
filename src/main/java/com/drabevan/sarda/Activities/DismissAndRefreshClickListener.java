/*
 * On click, dismisses the activity's loadingDialog and then calls createTables. Any exception is
 * printed; if the dismiss throws, createTables is skipped.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class DismissAndRefreshClickListener implements View.OnClickListener {
    final MainActivity activity;

    DismissAndRefreshClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.loadingDialog.dismiss();
            activity.createTables();
        }catch (final Exception ex){
            ex.printStackTrace();
        }
    }
}
