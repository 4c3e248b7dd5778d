/*
 * Click handler for the audio player activity: it opens the speed-selection sheet and then closes
 * the options sheet. Any exception from either step is printed and swallowed.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

class AudioDialogCloseListener2 implements View.OnClickListener{
    final NewRioActivity_Audio_Local outer;

    AudioDialogCloseListener2(NewRioActivity_Audio_Local newRioActivity_audio_local){
        this.outer=newRioActivity_audio_local;
    }

    @Override
    public void onClick(View view){
        try {
            outer.showSpeedSelectsSheet();
            outer.optionsSheet.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
