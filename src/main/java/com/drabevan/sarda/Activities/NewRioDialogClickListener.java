/*
 * Dismisses NewRioActivity's loading dialog and returns to MainActivity, finishing the current
 * activity.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;

class NewRioDialogClickListener implements View.OnClickListener {
        final NewRioActivity activity;

        NewRioDialogClickListener(NewRioActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {

            activity.loadingDialog.dismiss();

            Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
            // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task, the activities
            // above it are removed instead of a new copy being stacked; finish() also closes this
            // one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);

            activity.finish();


        }

    }
