/*
 * A dialog button handler. On Android 11 (API 30) and later it opens a settings screen for this
 * app's package, using an intent action and a URI made from a prefix plus the package name. If
 * starting that activity throws, it falls back to an intent that carries only an action. On older
 * versions it only dismisses the dialog.
 */
package com.drabevan.sarda.ModuleDownload;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.drabevan.sarda.Models.PreferenceKeys;
import com.drabevan.sarda.Network.AppConstants;

class InstallPermissionClickListener implements DialogInterface.OnClickListener {
    final ContentListActivity1 activity;

    InstallPermissionClickListener(ContentListActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                try {
                    Uri uri = Uri.parse(PreferenceKeys.getKey("") + activity.getApplicationContext().getPackageName());
                    Intent intent = new Intent(AppConstants.resolveConstant(""), uri);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent();
                    intent.setAction(PreferenceKeys.getKey(""));
                    activity.startActivity(intent);
                }
            }
            // Reached on every API level as long as neither startActivity call throws past the
            // inner catch.
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
