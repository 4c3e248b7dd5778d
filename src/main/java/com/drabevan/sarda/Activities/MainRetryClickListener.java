/*
 * Click handler that reopens MainActivity's language dialog, catching and printing any exception
 * so a failing dialog does not crash the activity.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class MainRetryClickListener implements View.OnClickListener {
        final MainActivity owner;

        @Override
        public void onClick(View v) {
            try {
                owner.showLanguageDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    MainRetryClickListener(MainActivity mainactivity) {
        owner = mainactivity;
    }
    }
