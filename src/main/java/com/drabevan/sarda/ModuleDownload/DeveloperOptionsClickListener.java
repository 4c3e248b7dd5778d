/*
 * Click handler that starts a download only when two device settings allow it. Through the
 * activity's content resolver it reads a global setting and a secure setting, whose names come
 * from RootUtil and LocaleHelper strings. A global value of 0 opens the auto-time dialog, and a
 * secure value of 1 opens the developer-option dialog. Otherwise owner.startDownload runs for the
 * held view holder and download entry.
 */
package com.drabevan.sarda.ModuleDownload;

import android.provider.Settings;
import android.view.View;

import com.drabevan.sarda.Activities.RootUtil;
import com.drabevan.sarda.Activities.LocaleHelper;
import com.drabevan.sarda.Models.DownloadEntry;
import com.drabevan.sarda.R;

class DeveloperOptionsClickListener implements View.OnClickListener {
    final ContentAdapter owner;
    final DownloadItemViewHolder holder;
    final DownloadEntry download;

    DeveloperOptionsClickListener(final ContentAdapter owner, final DownloadItemViewHolder holder, final DownloadEntry download) {
        this.owner = owner;
        this.holder = holder;
        this.download = download;
    }

    @Override
    public void onClick(View v) {
        try {
            // Settings.Global.getInt without a default throws SettingNotFoundException when the
            // setting is absent; the catch then logs it and no download starts. The secure read
            // defaults to 0, so a missing value goes on to the download.
            if (Settings.Global.getInt(owner.activity.getContentResolver(), RootUtil.xorDecode("")) == 0) {
                owner.showAutoDateTimeDialog(owner.resources.getString(R.string.MainActivity_Auto_time));
            } else if (Settings.Secure.getInt(owner.activity.getContentResolver(), LocaleHelper.xorDecode(""), 0) == 1) {
                owner.showDeveloperOptionDialog(owner.resources.getString(R.string.MainActivity_Developer_Option));
            } else {
                owner.startDownload(holder, download);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
