/*
 * Handles a tap on the content row at a fixed position. It first requires the device's automatic
 * time setting to be on, then refuses to continue while developer options are enabled, showing a
 * dialog in either case. Only when both checks pass does it save the row's resume id, title, start
 * and file path to shared preferences and ask the adapter to open the content. The position is
 * captured when the listener is created, so it must still index the same item in contentItems when
 * the click arrives.
 */
package com.drabevan.sarda.ModuleDownload;

import android.provider.Settings;
import android.view.View;

import com.drabevan.sarda.Models.AddressRecord;
import com.drabevan.sarda.Models.ResumeContent;
import com.drabevan.sarda.R;

class DownloadItemClickListener implements View.OnClickListener {
    final int position;
    final ContentAdapter owner;

    DownloadItemClickListener(ContentAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        try {

            // This read has no default, so a missing setting throws SettingNotFoundException. The
            // outer catch swallows that and nothing opens.
            int getAutoTime = Settings.Global.getInt(owner.activity.getContentResolver(), ResumeContent.decode(""));

            if (getAutoTime == 0)
                owner.showAutoDateTimeDialog(owner.resources.getString(R.string.MainActivity_Auto_time));
            else {

                // Unlike the global read above, this read defaults to 0, so a missing setting
                // counts as developer options being off.
                boolean isDeveloper = Settings.Secure.getInt(owner.activity.getContentResolver(), AddressRecord.decode(""), 0) == 1;

                if (isDeveloper) {

                    owner.showDeveloperOptionDialog(owner.resources.getString(R.string.MainActivity_Developer_Option));

                } else {

                    long contentResumeId = owner.contentItems.get(position).getContentResumeId();
                    String title = owner.contentItems.get(position).getTitle();
                    int fileStart = owner.contentItems.get(position).getFileStart();
                    String filePath = owner.contentItems.get(position).getFilePath();

                    owner.prefsEditor.putLong(ResumeContent.decode(""), contentResumeId);
                    owner.prefsEditor.putInt(AddressRecord.decode(""), fileStart);
                    owner.prefsEditor.putString(ResumeContent.decode(""), title);
                    owner.prefsEditor.putString(AddressRecord.decode(""), filePath);
                    // apply() updates the in-memory preferences at once and writes them to disk in
                    // the background, so the values are readable before openContent runs.
                    owner.prefsEditor.apply();

                    owner.openContent(owner.contentItems.get(position), owner.getViewHolder(position), position);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
