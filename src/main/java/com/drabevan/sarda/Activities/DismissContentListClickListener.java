/*
 * Dismisses the activity's screenCastDialog on click. Any exception, including one from a null
 * dialog field, is caught and printed instead of propagating.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class DismissContentListClickListener implements View.OnClickListener {
    final NewContentListActivity activity;

    DismissContentListClickListener(NewContentListActivity aVideoListactivity) {
        activity = aVideoListactivity;
    }

    @Override
    public void onClick(final View v) {
        try {
            activity.screenCastDialog.dismiss();
        }catch (final Exception ex){
            ex.printStackTrace();
        }
    }
}
