/*
 * Confirm button for DisplayImage's query dialog: it submits the query only when checkNetwork
 * returns true, then dismisses queryDialog.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class ConfirmDismissClickListener implements View.OnClickListener {
        final DisplayImage activity;

        ConfirmDismissClickListener(DisplayImage activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {


            try {

                // Without a connection the query is dropped without notice and the dialog still
                // closes. Any exception skips the dismissal and is printed.
                if (activity.checkNetwork()) {

                    activity.submitQuery();

                }

                activity.queryDialog.dismiss();


            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }
