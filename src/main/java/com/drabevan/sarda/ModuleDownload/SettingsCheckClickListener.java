/*
 * Guards a row action behind two device checks before calling the adapter's bindViewHolder with
 * the captured item, holder and position. If the global setting read first is 0, or the secure
 * setting read second is 1, the adapter shows the matching warning dialog and stops.
 */
package com.drabevan.sarda.ModuleDownload;

import android.provider.Settings;
import android.view.View;

import com.drabevan.sarda.Models.ContentItem;
import com.drabevan.sarda.Network.NetworkKeys;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.common.SettingKeys;

class SettingsCheckClickListener implements View.OnClickListener {
    final ContentAdapter owner;
    final ContentItem item;
    final DownloadItemViewHolder holder;
    final int position;

    SettingsCheckClickListener(ContentAdapter adapter, ContentItem item, DownloadItemViewHolder holder, int position) {
        this.owner = adapter;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    public void onClick(View view) {
        try {
            // Without a default this getInt throws when the setting is absent, so the catch skips
            // bindViewHolder. The secure lookup below defaults to 0, so a missing setting there
            // lets the action proceed.
            if (Settings.Global.getInt(owner.activity.getContentResolver(), SettingKeys.decode("")) == 0) {
                owner.showAutoDateTimeDialog(owner.resources.getString(R.string.MainActivity_Auto_time));
                return;
            }
            if (Settings.Secure.getInt(owner.activity.getContentResolver(), NetworkKeys.decode(""), 0) == 1) {
                owner.showDeveloperOptionDialog(owner.resources.getString(R.string.MainActivity_Developer_Option));
                return;
            }
            owner.bindViewHolder(item, holder, position);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
