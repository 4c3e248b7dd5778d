/*
 * Click handler that decides whether to resume playback of a content item from the owner's access
 * type and key status, then dismisses the resume dialog. For access type 2 the permissions are
 * re-read from the repository, and an empty result shows a toast and the validation dialog instead
 * of resuming. Any other access type only dismisses the dialog.
 */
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
                // Access type 1 skips the permission lookup; playback resumes only when keyStatus
                // is 0 or 3.
                if(owner.accessType == 1){
                    if(owner.keyStatus == 3 || owner.keyStatus == 0) {
                        owner.resumePlayback(contentId);
                    }
                }
                if(owner.accessType == 2){
                    // The lookup uses owner.contentId, while resumePlayback receives the contentId
                    // given to this listener's constructor.
                    owner.contents = owner.repository.getContentPermissions(owner.contentId, owner.subscriptionId);
                    if(owner.contents.length != 0){
                        if(owner.keyStatus == 3 || owner.keyStatus == 0) {
                            owner.resumePlayback(contentId);
                        }
                    }else {
                        FancyToast.makeText(owner.getApplicationContext(), owner.localizedResources.getString(R.string.AntVP_Activity_Permission), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                        owner.showValidationDialog(owner.localizedResources.getString(R.string.AntVP_Activity_Permission));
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
