/*
 * Handles a click by setting the audio activity's playback speed to 1.5 and closing its bottom
 * sheet; any exception is printed and the click is otherwise ignored.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class AskQueryCancelListener implements View.OnClickListener{

    final NewRioActivity_Audio audioActivity;

    AskQueryCancelListener(NewRioActivity_Audio audioActivity){
        this.audioActivity = audioActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            audioActivity.applySpeed(1.5f);
            audioActivity.bottomSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
