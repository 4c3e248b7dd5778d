/*
 * Click handler for NewRioActivity that shows the speed sheet, then closes speedDialog; if
 * showSpeedSheet throws, the dialog stays open and the exception is printed.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class NewRioActivityClickListener implements View.OnClickListener{

    final NewRioActivity activity;

    NewRioActivityClickListener(final NewRioActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try{
            activity.showSpeedSheet();
            activity.speedDialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
