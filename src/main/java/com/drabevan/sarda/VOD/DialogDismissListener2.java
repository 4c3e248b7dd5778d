/*
 * Dialog button callback for the AntMedia player screen that only dismisses the dialog; the stored
 * owner is never read.
 */
package com.drabevan.sarda.VOD;

import android.content.DialogInterface;

class DialogDismissListener2 implements DialogInterface.OnClickListener {
    final AntMediaLiveVideoPlayerActivity owner;

    DialogDismissListener2(AntMediaLiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
