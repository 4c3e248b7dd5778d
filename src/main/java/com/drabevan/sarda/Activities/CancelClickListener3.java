/*
 * Click handler that closes the audio activity's dialog, printing any exception thrown while
 * dismissing it instead of letting it escape the click.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class CancelClickListener3 implements View.OnClickListener {
    final NewRioActivity_Audio audio;

    CancelClickListener3(NewRioActivity_Audio audio) {
        this.audio = audio;
    }

    @Override
    public void onClick(View v) {
        try {
            audio.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
