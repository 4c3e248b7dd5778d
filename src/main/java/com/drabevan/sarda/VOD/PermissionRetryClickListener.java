package com.drabevan.sarda.VOD;

import android.view.View;

import com.drabevan.sarda.R;
import com.shashank.sony.fancytoastlib.FancyToast;

class PermissionRetryClickListener implements View.OnClickListener {
    final LiveVideoPlayerActivity owner;
    final long contentId;

    PermissionRetryClickListener(LiveVideoPlayerActivity owner, long contentId) {
        this.owner = owner;
        this.contentId = contentId;
    }

    @Override
    public void onClick(View v) {
        try {
            try {
                if(owner.permissionState == 1){
                    if(owner.permissionResult == 3 || owner.permissionResult == 0) {
                        owner.requestPlayback(contentId);
                    }
                }
                if(owner.permissionState == 2){
                    owner.grantedPermissions = owner.repository.checkPermissions(owner.requestedPermission, owner.packageName);
                    if(owner.grantedPermissions.length != 0){
                        if(owner.permissionResult == 3 || owner.permissionResult == 0) {
                            owner.requestPlayback(contentId);
                        }
                    }else {
                        FancyToast.makeText(owner.getApplicationContext(), owner.resources.getString(R.string.AntVP_Activity_Permission), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                        owner.showValidationDialog(owner.resources.getString(R.string.AntVP_Activity_Permission));
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The dialog is dismissed even when the permission handling above fails
            try {
                owner.resumeDialog.dismiss();
            }catch (Exception x){
                x.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
