/*
 * Click handler for one row of the content adapter that closes the content dialog and then
 * branches on the row's status code. Code 10 stores the row's timestamp and name in shared
 * preferences and asks the record store for a column value. That value decides between fetching
 * questions from the server and showing a result message. Codes 1 to 9 load section items from the
 * record store and open the section dialog, or show a report message when none come back. Any
 * exception is printed and ends the click.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;

import com.drabevan.sarda.R;

class DownloadClickListener implements View.OnClickListener {

    final ContentAdapter outer;
    final int position;
    final com.drabevan.sarda.database.DatabaseHelper recordStore;

    DownloadClickListener(ContentAdapter outer, int position, com.drabevan.sarda.database.DatabaseHelper recordStore) {
        this.outer = outer;
        this.position = position;
        this.recordStore = recordStore;
    }

    @Override
    public void onClick(View v) {
        try {
            // The dialog is closed first, so it is gone even when a later branch throws or matches
            // nothing.
            outer.contentDialog.dismiss();
            int viewType = outer.contentItems.get(position).getStatusCode();
            // Status code 10 and the group 1 to 9 below are separate cases; only one of them can
            // run for a given click, and any other code does nothing.
            if (viewType == 10) {
                long id = outer.contentItems.get(position).getTimestamp();
                String name = outer.contentItems.get(position).getName();
                outer.prefsEditor.putLong(com.drabevan.sarda.Models.ChangeRecord.key(""), id);
                outer.prefsEditor.putLong(com.drabevan.sarda.ZoomRio.ui.UiStrings.key(""), id);
                outer.prefsEditor.putString(com.drabevan.sarda.Models.ChangeRecord.key(""), name);
                // apply writes to disk in the background but updates the in-memory preferences at
                // once, so the reads just below already see the values stored here.
                outer.prefsEditor.apply();
                long time = outer.prefs.getLong(com.drabevan.sarda.ZoomRio.ui.UiStrings.key(""), 0);
                long timeeee = outer.prefs.getLong(com.drabevan.sarda.Models.ChangeRecord.key(""), 0);
                long chapterid = outer.prefs.getLong(com.drabevan.sarda.ZoomRio.ui.UiStrings.key(""), 0);

                // The result picks the action: 0 or 1 fetches from the server, but only while a
                // network is available; 2 shows the stored result message; any other value, or 0
                // and 1 while offline, does nothing.
                int column = recordStore.getColumnValue(id, chapterid, timeeee, time);

                if (column == 0 && outer.isNetworkAvailable()) {
                    outer.fetchQuestionsFromServer();

                }

                if (column == 1 && outer.isNetworkAvailable()) {
                    outer.fetchQuestionsFromServer();
                }
                if (column == 2) {
                    outer.showMessage(outer.resources.getString(R.string.Content_Adapter_Result));
                }

            }

            // Example: a row with status code 4 takes this branch, while code 10 was handled above
            // and 0 or 11 reach neither branch.
            if (viewType == 1 || viewType == 2 || viewType == 3 || viewType == 4 || viewType == 5 || viewType == 6 || viewType == 7 || viewType == 8 || viewType == 9) {
                long id = outer.contentItems.get(position).getId();

                long timeeee = outer.prefs.getLong(com.drabevan.sarda.Models.ChangeRecord.key(""), 0);
                String namessss = outer.prefs.getString(com.drabevan.sarda.ZoomRio.ui.UiStrings.key(""), null);
                long chapterid = outer.prefs.getLong(com.drabevan.sarda.Models.ChangeRecord.key(""), 0);

                // The loaded array is kept on the adapter before the section dialog is opened
                // below.
                outer.sectionItems = recordStore.loadSectionItems(timeeee, id, chapterid);

                // An empty array shows the report message instead of opening the dialog. The view
                // type and name are saved only when sections exist, and they are written before
                // the dialog opens.
                if (outer.sectionItems.length != 0) {
                    String name = outer.contentItems.get(position).getName();
                    outer.prefsEditor.putInt(com.drabevan.sarda.ZoomRio.ui.UiStrings.key(""), viewType);
                    outer.prefsEditor.putString(com.drabevan.sarda.Models.ChangeRecord.key(""), name);
                    outer.prefsEditor.apply();
                    outer.showSectionDialog();
                } else {
                    outer.showMessage(outer.resources.getString(R.string.Content_Adapter_Report));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
