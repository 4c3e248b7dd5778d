/*
 * Dialog button callback on the AntMedia player that decides whether to start the controls based
 * on permissionMode. Mode 1 starts them directly. Mode 2 first queries the database for transfer
 * stats for accountId and sessionId and starts only when at least one exists and keyStatus is 0 or
 * 3; an empty result shows a permission toast and validation error instead. The dialog is
 * dismissed at the end unless an exception skips it.
 */
package com.drabevan.sarda.VOD;

import android.content.DialogInterface;

import com.drabevan.sarda.R;
import com.shashank.sony.fancytoastlib.FancyToast;

class PermissionDialogListener implements DialogInterface.OnClickListener {
    final AntMediaLiveVideoPlayerActivity owner;

    PermissionDialogListener(AntMediaLiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            if (owner.permissionMode == 1) {
                owner.startControls();
            }
            if (owner.permissionMode == 2) {
                owner.transferStats = owner.database.findTransferStats(
                        owner.accountId, owner.sessionId);
                if (owner.transferStats.length != 0) {
                    if (owner.keyStatus == 3 || owner.keyStatus == 0)
                        owner.startControls();
                } else {
                    FancyToast.makeText(owner.getApplicationContext(),
                            owner.resources.getString(R.string.AntVP_Activity_Permission),
                            FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                    owner.showValidationError(
                            owner.resources.getString(R.string.AntVP_Activity_Permission));
                }
            }
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
