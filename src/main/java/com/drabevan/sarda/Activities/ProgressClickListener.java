/*
 * Starts a user-data fetch from MainActivity for one MediaRecord. It shows a non-cancellable
 * "please wait" ProgressDialog, stored in progressDialog3, and calls fetchUserData while the
 * session is valid. When gapCount is 4 the record also needs a usable URL. In all cases it then
 * closes the activity's dialog.
 */
package com.drabevan.sarda.Activities;

import android.app.ProgressDialog;
import android.view.View;

import com.drabevan.sarda.R;
import com.drabevan.sarda.Models.MediaRecord;

class ProgressClickListener implements View.OnClickListener {

    final MainActivity activity;
    final MediaRecord model;

    ProgressClickListener(MainActivity activity2, MediaRecord model2) {
        this.activity = activity2;
        this.model = model2;
    }

    @Override
    public void onClick(View v) {
    try{
            if (this.activity.isSessionValid()) {
                // gapCount 4 is the only case that checks the URL; every other value goes straight
                // to the fetch.
                int gapCount = this.model.getGapCount();
                String videoName = this.model.getUrl();
                if (gapCount == 4) {
                    // The URL must be non-empty and not the literal text "null". For example,
                    // gapCount 4 with URL "" shows no progress dialog and does not fetch. A null
                    // URL throws, and the catch below handles it.
                    if (!videoName.isEmpty() && !videoName.matches("null")) {
                        // A new dialog replaces any earlier one in progressDialog3, which the
                        // response callbacks read.
                        this.activity.progressDialog3 = new ProgressDialog(this.activity);
                        this.activity.progressDialog3.setMessage(this.activity.resources.getString(R.string.Please_wait_same_page));
                        this.activity.progressDialog3.setCancelable(false);
                        this.activity.progressDialog3.show();
                        // Session is checked again just before fetching, after the progress dialog
                        // is already shown.
                        if (this.activity.isSessionValid()) {
                            this.activity.fetchUserData();
                        }
                    }
                } else {
                    this.activity.progressDialog3 = new ProgressDialog(this.activity);
                    this.activity.progressDialog3.setMessage(this.activity.resources.getString(R.string.Please_wait_same_page));
                    this.activity.progressDialog3.setCancelable(false);
                    this.activity.progressDialog3.show();
                    if (this.activity.isSessionValid()) {
                        this.activity.fetchUserData();
                    }
                }
            }
        } catch (Exception e) {
        // Exceptions from the block above are printed and do not stop the steps below.
        try {
                e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
            return;
        }
    }
        try{
            // Runs after either branch and after a caught exception, so the activity's dialog
            // closes even when no fetch started; a failure here is printed.
            activity.dialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
