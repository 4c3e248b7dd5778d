/*
 * Finishes the launcher sequence: it closes any visible progress dialog, records the app version
 * in preferences, then navigates to the home screen.
 */
package com.drabevan.sarda.Activities;

import com.drabevan.sarda.Models.PreferenceKeys;

class LauncherFinishRunnable  implements Runnable {
    final LauncherActivity owner;

    LauncherFinishRunnable(LauncherActivity launcherActivity){
        this.owner = launcherActivity   ;
    }


    @Override
    public void run() {
        if (owner.progressDialog != null && owner.progressDialog.isShowing())
            owner.progressDialog.dismiss();
        owner.editor.putInt(PreferenceKeys.lookupKey(""), owner.appVersion);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // before navigation starts.
        owner.editor.apply();
        owner.navigateToHome();
    }
}
