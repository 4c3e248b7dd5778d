/*
 * Guards an item click with the same automatic-time and developer-setting checks, showing the
 * matching dialog when either fails. It then stores the id, level, title and path of the item at
 * the captured index in preferences under keys from AddressRecord.decode2 and
 * ResumeContent.decode2. Finally it passes the item, its view holder and index to
 * processItemClick.
 */
package com.drabevan.sarda.ModuleDownload;

import android.provider.Settings;
import android.view.View;

import com.drabevan.sarda.Models.AddressRecord;
import com.drabevan.sarda.Models.ResumeContent;
import com.drabevan.sarda.R;

class ResumeSaveClickListener implements View.OnClickListener {
    final ContentAdapter owner;
    final int index;


    @Override
    public void onClick(View view) {
        try {
            // Throws when the global setting is missing, and the catch below then skips saving and
            // opening.
            if (Settings.Global.getInt(owner.activity.getContentResolver(), AddressRecord.decode2("")) == 0) {
                owner.showAutoDateTimeDialog(owner.resources.getString(R.string.MainActivity_Auto_time));
                return;
            }
            if (Settings.Secure.getInt(owner.activity.getContentResolver(), ResumeContent.decode2(""), 0) == 1) {
                owner.showDeveloperOptionDialog(owner.resources.getString(R.string.MainActivity_Developer_Option));
                return;
            }
            // The item at this index is looked up again for each field. A list changed since
            // binding can make this a different item or throw.
            long id = owner.contentItems.get(index).getId();
            String title = owner.contentItems.get(index).getTitle();
            int level = owner.contentItems.get(index).getLevel();
            String path = owner.contentItems.get(index).getPath();

            owner.prefsEditor.putLong(AddressRecord.decode2(""), id);
            owner.prefsEditor.putInt(ResumeContent.decode2(""), level);
            owner.prefsEditor.putString(AddressRecord.decode2(""), title);
            owner.prefsEditor.putString(ResumeContent.decode2(""), path);
            // apply makes the new values visible in memory before processItemClick runs, while the
            // disk write happens later.
            owner.prefsEditor.apply();
            owner.processItemClick(owner.contentItems.get(index), owner.getViewHolder(index), index);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    ResumeSaveClickListener(ContentAdapter paramContentListAdapter, int paramInt) {
        this.owner = paramContentListAdapter;
        this.index = paramInt;
    }
}
