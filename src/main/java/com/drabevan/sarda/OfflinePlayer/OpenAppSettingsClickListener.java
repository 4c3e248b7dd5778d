/*
 * Dialog button handler that closes the dialog and opens a system settings screen for this app's
 * package. The action, category and URI prefix come from decoded strings.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.drabevan.sarda.Models.DisplayServiceStrings;
import com.drabevan.sarda.ModuleDownload.ContentCache;

class OpenAppSettingsClickListener implements DialogInterface.OnClickListener {
    final NewRioActivity_Local outer;

    OpenAppSettingsClickListener(NewRioActivity_Local newRioActivity_local) {
        this.outer = newRioActivity_local;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent settingsIntent = new Intent();
        settingsIntent.setAction(DisplayServiceStrings.decodeString(""));
        settingsIntent.addCategory(ContentCache.decodeString(""));
        // The package name is appended to a decoded prefix, so the URI points at this app's entry.
        settingsIntent.setData(Uri.parse(DisplayServiceStrings.decodeString("")+ outer.appContext.getPackageName()));
        // NEW_TASK lets startActivity succeed from a context that is not an Activity.
        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With NO_HISTORY and EXCLUDE_FROM_RECENTS, the settings screen is not kept on the back
        // stack or in recents.
        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        outer.appContext.startActivity(settingsIntent);
    }

}
