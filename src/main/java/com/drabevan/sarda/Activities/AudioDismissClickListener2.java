/*
 * Click handler that closes NewRioActivity_Audio's download dialog; downloadDialog must be set
 * before the click arrives.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class AudioDismissClickListener2 implements View.OnClickListener {
        final NewRioActivity_Audio owner;

        @Override
        public void onClick(View v) {
            owner.downloadDialog.dismiss();
        }

    AudioDismissClickListener2(NewRioActivity_Audio newrioactivity_audio) {
        owner = newrioactivity_audio;
    }
}
