/*
 * Dialog button handler that dismisses the dialog and starts an activity chosen by a looked-up
 * action and category, with FLAG_ACTIVITY_CLEAR_TOP. It then finishes the audio activity. Nothing
 * is caught here: if startActivity throws ActivityNotFoundException, the exception propagates and
 * finish is never reached.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.DialogInterface;
import android.content.Intent;

class MainRedirectDialogListener implements DialogInterface.OnClickListener {
    final NewRioActivity_Audio_Local activity;

    MainRedirectDialogListener(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.view.MeetingUiText.KeyTexts.action(""));
        intent.addCategory(com.drabevan.sarda.Models.MessageEnvelope.category(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
