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
            if (owner.permissionState == 1) {
                owner.startPlayback();
            }
            if (owner.permissionState == 2) {
                owner.grantedPermissions = owner.repository.checkPermissions(
                        owner.accountId, owner.sessionId);
                if (owner.grantedPermissions.length != 0) {
                    if (owner.keyStatus == 3 || owner.keyStatus == 0)
                        owner.startPlayback();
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
