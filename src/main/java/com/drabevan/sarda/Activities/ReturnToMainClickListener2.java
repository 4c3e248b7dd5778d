/*
 * Returns from DisplayImage to MainActivity. The intent is built with the application context, and
 * FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing MainActivity. finish() then
 * closes DisplayImage.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;

class ReturnToMainClickListener2 implements View.OnClickListener {
        final DisplayImage activity;

        ReturnToMainClickListener2(DisplayImage activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {

            Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);

            activity.finish();

        }

    }
