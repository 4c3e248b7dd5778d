/*
 * On click, checks that automatic time is on and the developer setting is not 1, showing the
 * matching dialog otherwise. It then copies the id, level, title and path of the item at the
 * captured index into preferences under keys from TransferStats.decode2 and RawDataKeys.decode.
 * Finally it hands the item and its view holder to processItemClick.
 */
package com.drabevan.sarda.ModuleDownload;

import android.provider.Settings;
import android.view.View;

import com.drabevan.sarda.Models.TransferStats;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys;

class PreferenceSaveClickListener implements View.OnClickListener {
    final ContentAdapter owner;
    final int index;


    @Override
    public void onClick(View view) {
        try {
            // With no default, a missing global setting throws here. The exception is caught
            // below, so nothing is saved or opened.
            if (Settings.Global.getInt(owner.activity.getContentResolver(), TransferStats.decode2("")) == 0) {
                owner.showAutoDateTimeDialog(owner.resources.getString(R.string.MainActivity_Auto_time));
                return;
            }
            if (Settings.Secure.getInt(owner.activity.getContentResolver(), RawDataKeys.decode(""), 0) == 1) {
                owner.showDeveloperOptionDialog(owner.resources.getString(R.string.MainActivity_Developer_Option));
                return;
            }
            // The index is fixed when the listener is built. If contentItems changed since then,
            // get may return another item or throw IndexOutOfBoundsException, which is logged.
            long id = owner.contentItems.get(index).getId();
            String title = owner.contentItems.get(index).getTitle();
            int level = owner.contentItems.get(index).getLevel();
            String storageId = owner.contentItems.get(index).getPath();
            owner.prefsEditor.putLong(TransferStats.decode2(""), id);
            owner.prefsEditor.putInt(RawDataKeys.decode(""), level);
            owner.prefsEditor.putString(TransferStats.decode2(""), title);
            owner.prefsEditor.putString(RawDataKeys.decode(""), storageId);
            // apply updates the in-memory preferences at once and writes to disk later, so
            // processItemClick already sees these four values.
            owner.prefsEditor.apply();
            owner.processItemClick(owner.contentItems.get(index), owner.getViewHolder(index), index);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    PreferenceSaveClickListener(ContentAdapter paramContentListAdapter, int paramInt) {
        this.owner = paramContentListAdapter;
        this.index = paramInt;
    }
}
