/*
 * Dialog button handler for MainActivity that, on API level 30 and above, opens a settings screen
 * for this app's package and then dismisses the dialog; below 30 it only dismisses.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

class StoragePermissionDialogListener implements DialogInterface.OnClickListener {
    final MainActivity Outer;

    StoragePermissionDialogListener(MainActivity activity) {
        this.Outer = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            if (Build.VERSION.SDK_INT >= 30) {
                try {
                    // The data Uri is a decoded prefix joined to the package name; if building or
                    // starting this Intent throws, the fallback sends an Intent with only a
                    // decoded action and no Uri.
                    Uri uri = Uri.parse(com.drabevan.sarda.ZoomRio.ui.PrefKeysB.decode("") + Outer.getApplicationContext().getPackageName());
                    Intent intent = new Intent(com.drabevan.sarda.Network.NotificationPayload.decode(""), uri);
                    Outer.startActivity(intent);
                } catch (Exception e) {
                    Intent fallbackIntent = new Intent();
                    fallbackIntent.setAction(com.drabevan.sarda.ZoomRio.ui.PrefKeysB.decode(""));
                    Outer.startActivity(fallbackIntent);
                }
            }

            // An exception from the fallback start skips this dismiss and leaves the dialog open.
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
