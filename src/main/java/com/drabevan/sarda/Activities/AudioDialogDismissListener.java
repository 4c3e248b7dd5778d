/*
 * Dismisses the audio activity's share dialog on click, reaching it through the owner given to the
 * constructor.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class AudioDialogDismissListener implements View.OnClickListener {
    final NewRioActivity_Audio owner;

    AudioDialogDismissListener(NewRioActivity_Audio newsActivity) {
        this.owner = newsActivity;
    }

    @Override
    public void onClick(View view) {
        owner.shareDialog.dismiss();
    }
}
