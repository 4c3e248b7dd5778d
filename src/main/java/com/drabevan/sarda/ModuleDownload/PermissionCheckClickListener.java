/*
 * Runs before a download from a row is started. If a global setting reads 0, it shows the auto
 * date-time dialog. Otherwise, if a secure setting equals 1, it shows the developer-option dialog.
 * Only when neither holds does it call adapter.startDownload with the row holder and entry.
 */
package com.drabevan.sarda.ModuleDownload;

import android.provider.Settings;
import android.view.View;

import com.drabevan.sarda.Models.DownloadEntry;
import com.drabevan.sarda.Models.PreferenceKeys;
import com.drabevan.sarda.OvanMediaEngineOnline.RequestSigner;
import com.drabevan.sarda.R;

class PermissionCheckClickListener implements View.OnClickListener {
    final ContentAdapter adapter;
    final DownloadEntry model;
    final DownloadItemViewHolder dialog;

    PermissionCheckClickListener(ContentAdapter adapter,
                                 DownloadItemViewHolder dialog, DownloadEntry model) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        try {
            // Refuse to continue while automatic time is off or developer options are enabled
            int timeStatus = Settings.Global.getInt(adapter.activity.getContentResolver(), PreferenceKeys.getKey(""));
            if (timeStatus == 0) {
                adapter.showAutoDateTimeDialog(adapter.resources.getString(R.string.MainActivity_Auto_time));
            } else if (Settings.Secure.getInt(adapter.activity.getContentResolver(), RequestSigner.getDevOptionKey(""), 0) == 1) {
                adapter.showDeveloperOptionDialog(adapter.resources.getString(R.string.MainActivity_Developer_Option));
            } else {
                adapter.startDownload(dialog, model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
