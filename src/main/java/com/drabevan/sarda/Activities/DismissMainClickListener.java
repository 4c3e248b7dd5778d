/*
 * Dismisses the main activity's alertDialog2 on click, catching and printing any exception, so a
 * null dialog field does not break the click.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class DismissMainClickListener implements View.OnClickListener {
    final MainActivity activity;

    DismissMainClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.alertDialog2.dismiss();
        }catch (final Exception ex){
            ex.printStackTrace();
        }
    }
}
