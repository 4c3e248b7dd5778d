/*
 * Runs on a click while the adapter's confirmDialog is open. It closes that dialog, then branches
 * on the state of the item at position i. State 10 saves the item's timestamp and title to shared
 * preferences, reads back three ids, and asks the database for a status that decides between a
 * server fetch and a message. States 1 to 9 load chapter items from the database and open the
 * section list when any exist. Any exception is printed and swallowed.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;

import com.drabevan.sarda.Activities.RootUtil;
import com.drabevan.sarda.Models.PrefKeys;
import com.drabevan.sarda.R;
import com.drabevan.sarda.database.DatabaseHelper;

class ContentItemClickListener implements View.OnClickListener {
    final ContentAdapter owner;
    final int i;
    /**
     * Holds the DatabaseHelper queried in both branches.
     */
    final DatabaseHelper expandableButton;

    ContentItemClickListener(ContentAdapter contentAdapter, int position, DatabaseHelper button) {
        this.owner = contentAdapter;
        this.i = position;
        this.expandableButton = button;
    }

    public void onClick(View view) {
        long userId;
        long classId;
        long moduleId;
        long timeInSeconds;
        try {
            owner.confirmDialog.dismiss();
            int versionCode = owner.contentItems.get(i).getState();
            if (versionCode == 10) {
                timeInSeconds = owner.contentItems.get(i).getTimestamp();

                String title2 = owner.contentItems.get(i).getTitle();
                // apply() updates the in-memory preferences before writing to disk, so later
                // getLong calls that use the same keys already see these values.
                owner.prefsEditor.putLong(PrefKeys.decode(""), timeInSeconds);
                owner.prefsEditor.putLong(RootUtil.decode(""), timeInSeconds);
                owner.prefsEditor.putString(PrefKeys.decode(""), title2);
                owner.prefsEditor.apply();

                userId = owner.prefs.getLong(RootUtil.decode(""), 0);
                classId = owner.prefs.getLong(PrefKeys.decode(""), 0);
                moduleId = owner.prefs.getLong(RootUtil.decode(""), 0);
                // Status 0 or 1 triggers a server fetch only when a connection exists; 2 shows a
                // result message; any other value does nothing.
                int hasList = expandableButton.getColumnValue(timeInSeconds, moduleId, classId, userId);
                if (hasList == 0) {
                    if (owner.hasConnection()) {
                        owner.fetchContentFromServer();
                    }
                }
                if (hasList == 1) {
                    if (owner.hasConnection()) {
                        owner.fetchContentFromServer();
                    }
                }
                if (hasList == 2) {
                    owner.showMessage(owner.resources.getString(R.string.Content_Adapter_Result));
                }
            }
            // A single state value can match at most one of the two blocks, so any state outside 1
            // to 10 does nothing.
            if (versionCode == 1 || versionCode == 2 || versionCode == 3 || versionCode == 4 || versionCode == 5
                    || versionCode == 6 || versionCode == 7 || versionCode == 8 || versionCode == 9) {
                classId = owner.contentItems.get(i).getId();
                userId = owner.prefs.getLong(PrefKeys.decode(""), 0);
                owner.prefs.getString(RootUtil.decode(""), null);
                moduleId = owner.prefs.getLong(PrefKeys.decode(""), 0);
                // The array is kept on the adapter as chapterItems. If it is empty, a report
                // message is shown and the state and title are not saved.
                owner.chapterItems = expandableButton.loadChapterItems(userId, classId, moduleId);
                if (owner.chapterItems.length != 0) {
                    String itemTitle = owner.contentItems.get(i).getTitle();
                    owner.prefsEditor.putInt(RootUtil.decode(""), versionCode);
                    owner.prefsEditor.putString(PrefKeys.decode(""), itemTitle);
                    owner.prefsEditor.apply();
                    owner.showSectionList();
                } else {
                    owner.showMessage(owner.resources.getString(R.string.Content_Adapter_Report));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
