/*
 * Gates a click on the account stored in preferences: a verification dialog appears unless the
 * repository reports the account as active or verified. The database copy then runs only when
 * canProceed also returns true, and any exception is printed before the click ends.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.ZoomRio.ui.PrefKeysB;

class AccessCheckClickListener implements View.OnClickListener {
    final MainActivity activity;

    @Override
    public void onClick(View v) {
        try {
            // A missing preference yields 0, and that 0 is passed unchanged to both repository
            // lookups.
            long mAccountId = activity.prefs.getLong(PrefKeysB.decode(""), 0);
            int activeStatus = activity.repository.getActiveStatus(mAccountId);
            int verified = activity.repository.getIntById(mAccountId);
            // Either status equal to 1 is enough to continue, and any other pair of values shows
            // the dialog and stops.
            if (!(activeStatus == 1 || verified == 1)) {
                activity.showVerificationDialog();
                return;
            }
            if (activity.canProceed()) {
                activity.checkAndCopyDatabase();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }

    }

    AccessCheckClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
