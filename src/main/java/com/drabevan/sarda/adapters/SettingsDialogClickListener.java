/*
 * Dialog button handler for Android 11 (VERSION_CODES.R) or newer. It opens a system screen for
 * this app using a URI made from a prefix and the package name, and falls back to a plain intent
 * with a fixed action if that start fails. The dialog is then dismissed. On older versions it is
 * only dismissed.
 */
package com.drabevan.sarda.adapters;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys;

class SettingsDialogClickListener implements DialogInterface.OnClickListener {

    final HomeController host;

    SettingsDialogClickListener(HomeController adapterContext) {
        host = adapterContext;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {

                try {
                    Uri uri = Uri.parse(PublishingRecord.lookup("").concat(host.activity.getPackageName()));
                    Intent intent = new Intent(RawDataKeys.lookup(""), uri);
                    host.activity.startActivity(intent);
                } catch (Exception ex) {
                    Intent intent = new Intent();
                    intent.setAction(PublishingRecord.lookup(""));
                    host.activity.startActivity(intent);
                }
            }
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
