/*
 * Click handler that dismisses NewRioActivity_Audio's errorDialog and does nothing else.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
    final NewRioActivity_Audio audioActivity;

    @Override
    public void onClick(View view) {
        audioActivity.errorDialog.dismiss();
    }

    DismissClickListener2(NewRioActivity_Audio newRioActivity_Audio) {
        this.audioActivity = newRioActivity_Audio;
    }
}
