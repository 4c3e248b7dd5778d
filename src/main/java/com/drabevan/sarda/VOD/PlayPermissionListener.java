/*
 * Click handler on the live player that restarts playback when access rules allow it, then
 * dismisses the resume dialog. accessType 1 needs only keyStatus 0 or 3. accessType 2 also needs a
 * non-empty result from getContentPermissions for contentId and subscriptionId, and an empty
 * result shows a permission toast and validation dialog instead.
 */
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
            if (owner.accessType == 1) {
                if (owner.keyStatus == 3 || owner.keyStatus == 0)
                    owner.restartPlayback();
            }

            if (owner.accessType == 2) {
                owner.contents = owner.repository.getContentPermissions(
                        owner.contentId, owner.subscriptionId);
                if (owner.contents.length != 0) {
                    if (owner.keyStatus == 3 || owner.keyStatus == 0)
                        owner.restartPlayback();
                } else {
                    FancyToast.makeText(owner.getApplicationContext(),
                            owner.localizedResources.getString(R.string.AntVP_Activity_Permission),
                            FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                    owner.showValidationDialog(
                            owner.localizedResources.getString(R.string.AntVP_Activity_Permission));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Kept in its own try so the resume dialog still closes when the permission check throws.
        try {
            owner.resumeDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
