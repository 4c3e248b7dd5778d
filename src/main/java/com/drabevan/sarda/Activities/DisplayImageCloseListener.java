/*
 * Closes the DisplayImage screen when the attached view is clicked, by finishing the activity it
 * holds.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class DisplayImageCloseListener implements View.OnClickListener {
        final DisplayImage activity;

        @Override
        public void onClick(View view) {
            activity.finish();
        }

        DisplayImageCloseListener(DisplayImage activity) {
            this.activity = activity;
        }
    }
