package com.drabevan.sarda.Activities;

import android.view.View;

class DismissClickListener4 implements View.OnClickListener {
        final NewRioActivity owner;

        @Override
        public void onClick(View v) {
            owner.progressDialog.dismiss();
        }

    DismissClickListener4(NewRioActivity newrioactivity) {
        owner = newrioactivity;
    }
}
