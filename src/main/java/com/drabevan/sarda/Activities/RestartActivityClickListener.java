/*
 * Leaves MCQReportActivity by starting MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which clears the
 * activities above an existing MainActivity in the task. It then finishes the report activity.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;

class RestartActivityClickListener implements View.OnClickListener {
        final MCQReportActivity activity;

        RestartActivityClickListener(MCQReportActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {

            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);

            activity.finish();

        }

    }
