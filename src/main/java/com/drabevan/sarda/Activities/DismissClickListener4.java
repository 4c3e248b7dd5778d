/*
 * Click handler that closes NewRioActivity's download dialog; downloadDialog must be non-null when
 * clicked.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class DismissClickListener4 implements View.OnClickListener {
        final NewRioActivity owner;

        @Override
        public void onClick(View v) {
            owner.downloadDialog.dismiss();
        }

    DismissClickListener4(NewRioActivity newrioactivity) {
        owner = newrioactivity;
    }
}
