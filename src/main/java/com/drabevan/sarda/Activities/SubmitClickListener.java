/*
 * Forwards a click in CreateAccountActivity to validateAndSubmit. There is no exception handling
 * here, so anything that method throws reaches the click dispatch.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
        final CreateAccountActivity activity;

        SubmitClickListener(CreateAccountActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {

            activity.validateAndSubmit();
        }

    }
