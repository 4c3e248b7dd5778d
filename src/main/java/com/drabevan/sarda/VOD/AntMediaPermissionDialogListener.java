/*
 * Click handler for a permission dialog on the live player activity, driven by the activity's
 * permissionMode. Mode 1 starts the controls directly. Mode 2 reloads transfer stats for the
 * account and session from the database and starts the controls only when stats exist and
 * keyStatus is 0 or 3. When mode 2 finds no stats, it shows the permission message both as a toast
 * and as a validation error. The dialog is dismissed whatever the mode.
 */
package com.drabevan.sarda.VOD;

import android.content.DialogInterface;

import com.drabevan.sarda.R;
import com.shashank.sony.fancytoastlib.FancyToast;

class AntMediaPermissionDialogListener implements DialogInterface.OnClickListener {

    final AntMediaLiveVideoPlayerActivity activity;

    AntMediaPermissionDialogListener(AntMediaLiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (activity.permissionMode == 1) {
            activity.startControls();
        }

        if (activity.permissionMode == 2) {
            activity.transferStats = activity.database.findTransferStats(activity.accountId, activity.sessionId);

            // The lookup result is stored on the activity before the check, and an empty array
            // counts as no permission.
            if (activity.transferStats.length != 0) {
                // If stats exist but keyStatus is, for example, 1, nothing starts and the dialog
                // only closes.
                if (activity.keyStatus == 3 || activity.keyStatus == 0) {
                    activity.startControls();
                }
            }
            else {
                FancyToast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.AntVP_Activity_Permission), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                activity.showValidationError(activity.resources.getString(R.string.AntVP_Activity_Permission));
            }
        }

        dialogInterface.dismiss();
    }
}
