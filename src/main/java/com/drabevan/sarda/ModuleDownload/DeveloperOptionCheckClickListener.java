/*
 * Opens a downloaded entry only when the device's automatic time setting is on and the secure
 * developer setting is not 1. Otherwise it shows the matching warning dialog. The time check runs
 * first, so a device failing both sees only the time warning. The entry, view holder and index are
 * captured at construction and passed unchanged to openContent.
 */
package com.drabevan.sarda.ModuleDownload;

import android.provider.Settings;
import android.view.View;

import com.drabevan.sarda.Models.DownloadEntry;
import com.drabevan.sarda.Models.FrameInfo;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.util.text.StringDecoder;

class DeveloperOptionCheckClickListener implements View.OnClickListener {
    final ContentAdapter owner;
    final DownloadEntry entry;
    final DownloadItemViewHolder item;
    final int index;


    @Override
    public void onClick(View paramView) {
        try {
            // This getInt has no default and throws SettingNotFoundException when the setting is
            // missing. The catch below then stops the content from opening.
            if (Settings.Global.getInt(owner.activity.getContentResolver(), FrameInfo.decode2("")) == 0) {
                owner.showAutoDateTimeDialog(owner.resources.getString(R.string.MainActivity_Auto_time));
                return;
            }
            // Defaults to 0, so a missing setting counts as off and does not block opening.
            if (Settings.Secure.getInt(owner.activity.getContentResolver(), StringDecoder.decode(""), 0) == 1) {
                owner.showDeveloperOptionDialog(owner.resources.getString(R.string.MainActivity_Developer_Option));
                return;
            }
            owner.openContent(entry, item, index);
            return;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
    DeveloperOptionCheckClickListener(ContentAdapter paramContentListAdapter, DownloadEntry paramDownloadEntry, DownloadItemViewHolder paramContentViewHolder, int paramInt) {
        this.owner = paramContentListAdapter;
        this.entry = paramDownloadEntry;
        this.item = paramContentViewHolder;
        this.index = paramInt;
    }
}
