package com.drabevan.sarda.ModuleDownload;

import android.provider.Settings;
import android.view.View;

import com.drabevan.sarda.Models.DownloadEntry;
import com.drabevan.sarda.Models.PreferenceKeys;
import com.drabevan.sarda.OvanMediaEngineOnline.RequestSigner;
import com.drabevan.sarda.R;

class PermissionCheckClickListener implements View.OnClickListener {
    final DownloadAdapter adapter;
    final DownloadEntry model;
    final ModuleViewHolder dialog;

    PermissionCheckClickListener(DownloadAdapter adapter,
                                 ModuleViewHolder dialog, DownloadEntry model) {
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
                adapter.showConfirmDialog(adapter.resources.getString(R.string.MainActivity_Auto_time));
            } else if (Settings.Secure.getInt(adapter.activity.getContentResolver(), RequestSigner.getDevOptionKey(""), 0) == 1) {
                adapter.showMessageDialog(adapter.resources.getString(R.string.MainActivity_Developer_Option));
            } else {
                adapter.updateItemView(dialog, model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
