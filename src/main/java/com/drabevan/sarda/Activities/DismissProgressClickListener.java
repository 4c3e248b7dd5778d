/*
 * Click listener that dismisses the main activity's developer dialog; any exception from the
 * dismissal, including one from a null field, is caught and printed.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class DismissProgressClickListener implements View.OnClickListener{

    final MainActivity mainActivity;

    DismissProgressClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            mainActivity.developerDialog.dismiss();
        } catch (Exception e)   {
            e.printStackTrace();
        }
    }
}
