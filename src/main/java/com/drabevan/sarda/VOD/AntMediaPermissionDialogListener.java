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
        if (activity.permissionState == 1) {
            activity.startPlayback();
        }

        if (activity.permissionState == 2) {
            activity.grantedPermissions = activity.permissionHelper.getGrantedPermissions(activity.accountId, activity.sessionId);

            if (activity.grantedPermissions.length != 0) {
                if (activity.keyStatus == 3 || activity.keyStatus == 0) {
                    activity.startPlayback();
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
