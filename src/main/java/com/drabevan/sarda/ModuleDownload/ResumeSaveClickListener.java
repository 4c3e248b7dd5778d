package com.drabevan.sarda.ModuleDownload;

import android.provider.Settings;
import android.view.View;

import com.drabevan.sarda.Models.AddressRecord;
import com.drabevan.sarda.Models.ResumeContent;
import com.drabevan.sarda.R;

class ResumeSaveClickListener implements View.OnClickListener {
    final DownloadAdapter owner;
    final int index;


    @Override
    public void onClick(View view) {
        try {
            if (Settings.Global.getInt(owner.activity.getContentResolver(), AddressRecord.decode2("")) == 0) {
                owner.showConfirmDialog(owner.resources.getString(R.string.MainActivity_Auto_time));
                return;
            }
            if (Settings.Secure.getInt(owner.activity.getContentResolver(), ResumeContent.decode2(""), 0) == 1) {
                owner.showMessageDialog(owner.resources.getString(R.string.MainActivity_Developer_Option));
                return;
            }
            long id = owner.items2.get(index).getId();
            String title = owner.items2.get(index).getTitle();
            int level = owner.items2.get(index).getLevel();
            String path = owner.items2.get(index).getPath();

            owner.prefsEditor.putLong(AddressRecord.decode2(""), id);
            owner.prefsEditor.putInt(ResumeContent.decode2(""), level);
            owner.prefsEditor.putString(AddressRecord.decode2(""), title);
            owner.prefsEditor.putString(ResumeContent.decode2(""), path);
            owner.prefsEditor.apply();
            owner.refreshItem(index);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    ResumeSaveClickListener(DownloadAdapter paramContentListAdapter, int paramInt) {
        this.owner = paramContentListAdapter;
        this.index = paramInt;
    }
}
