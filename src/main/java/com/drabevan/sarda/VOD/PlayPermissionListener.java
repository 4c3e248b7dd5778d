package com.drabevan.sarda.VOD;

import android.view.View;

import com.drabevan.sarda.R;
import com.shashank.sony.fancytoastlib.FancyToast;

class PlayPermissionListener implements View.OnClickListener {
    final LiveVideoPlayerActivity owner;

    PlayPermissionListener(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        try {
            if (owner.permissionState == 1) {
                if (owner.playbackState == 3 || owner.playbackState == 0)
                    owner.restartPlayback();
            }

            if (owner.permissionState == 2) {
                owner.grantedPermissions = owner.repository.checkPermissions(
                        owner.accountId, owner.sessionId);
                if (owner.grantedPermissions.length != 0) {
                    if (owner.playbackState == 3 || owner.playbackState == 0)
                        owner.restartPlayback();
                } else {
                    FancyToast.makeText(owner.getApplicationContext(),
                            owner.resources.getString(R.string.AntVP_Activity_Permission),
                            FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                    owner.showValidationDialog(
                            owner.resources.getString(R.string.AntVP_Activity_Permission));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            owner.resumeDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
