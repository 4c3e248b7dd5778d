/*
 * Click handler for the audio activity that sets playback speed to 2.0 and then closes its bottom
 * sheet, printing any exception instead of throwing.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class AudioDismissClickListener implements View.OnClickListener
{
    final NewRioActivity_Audio audio;

    @Override
    public void onClick(View view)
    {
        try {
            // If applySpeed throws, the dismiss is skipped and the sheet stays open.
            this.audio.applySpeed(2.0f);
            this.audio.bottomSheet.dismiss();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    AudioDismissClickListener(NewRioActivity_Audio audio)
    {
        this.audio = audio;
    }
}
