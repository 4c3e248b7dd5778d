/*
 * Handles a tap on a list entry's submit action. It closes the adapter's info dialog, reads the
 * row map at the captured position and branches on a numeric type taken from it. Type 10 writes
 * limits to shared preferences, reads them back and asks the database for a status that chooses
 * between a sync and an alert. Types 1 to 9 load exam sections and, when there are any, store the
 * choice and show them. Any exception, including a malformed number, is caught and printed, and
 * the tap then goes no further.
 */
package com.drabevan.sarda.adapters;

import android.view.View;

import com.drabevan.sarda.Models.Attempt;
import com.drabevan.sarda.Models.DownloadState;

class AnswerSubmitClickListener implements View.OnClickListener {
    /**
     * The adapter whose dialog, filtered list, preferences and database this click works on.
     */
    final ContentListAdapter presenter;
    /**
     * Index into presenter.filteredList, captured when the listener was built; if the list
     * changes, it may point at a different row.
     */
    final int position;

    AnswerSubmitClickListener(ContentListAdapter contentListAdapter, int position) {
        this.presenter = contentListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            presenter.infoDialog.dismiss();
            String detailKey = presenter.filteredList.get(position).get(Attempt.decodeString(""));
            // A missing or empty value maps to 0, which matches neither branch below, so the click
            // only dismisses the dialog. A non-numeric value throws and ends in the catch.
            int detailId = (detailKey == null || detailKey.isEmpty()) ? 0 : Integer.parseInt(detailKey);
            if (detailId == 10) {
                String limitKey = presenter.filteredList.get(position).get(DownloadState.decodeString(""));
                long durationLimit = (limitKey == null || limitKey.isEmpty()) ? 0 : Long.parseLong(limitKey);
                String crossKey2 = presenter.filteredList.get(position).get(Attempt.decodeString(""));
                presenter.prefsEditor.putLong(DownloadState.decodeString(""), durationLimit);
                presenter.prefsEditor.putLong(Attempt.decodeString(""), durationLimit);
                presenter.prefsEditor.putString(DownloadState.decodeString(""), crossKey2);
                // apply() persists in the background but updates the in-memory preferences at
                // once, so the getLong reads just below see these values.
                presenter.prefsEditor.apply();
                long detailLimit = presenter.prefs.getLong(Attempt.decodeString(""), 0);
                long durationLimit2 = presenter.prefs.getLong(DownloadState.decodeString(""), 0);
                long durationLimit3 = presenter.prefs.getLong(Attempt.decodeString(""), 0);
                // A result of 0 or 1 triggers a sync when canSync() allows it, 2 shows an alert,
                // and any other value does nothing.
                int columnValue = presenter.database.getColumnValue(durationLimit, durationLimit3, durationLimit2, detailLimit);
                if (columnValue == 0) {
                    if (presenter.canSync()) {
                        presenter.syncContent();
                    }
                }
                if (columnValue == 1) {
                    if (presenter.canSync()) {
                        presenter.syncContent();
                    }
                }
                if (columnValue == 2) {
                    presenter.showAlert(DownloadState.decodeString(""));
                }
            }
            // Parsed again from the same detailKey, so it equals detailId. Because 10 lies outside
            // 1..9, the two branches never both run on one click.
            int caseTypeId = (detailKey == null || detailKey.isEmpty()) ? 0 : Integer.parseInt(detailKey);
            if (caseTypeId == 1 || caseTypeId == 2 || caseTypeId == 3 || caseTypeId == 4 || caseTypeId == 5 || caseTypeId == 6 || caseTypeId == 7 || caseTypeId == 8 || caseTypeId == 9) {
                String crossKey = presenter.filteredList.get(position).get(Attempt.decodeString(""));
                long caseTypeClm = (crossKey == null || crossKey.isEmpty()) ? 0 : Long.parseLong(crossKey);
                long sectionCount = presenter.prefs.getLong(DownloadState.decodeString(""), 0);
                String subjectName = presenter.prefs.getString(Attempt.decodeString(""), null);
                long caseTypeId2 = presenter.prefs.getLong(DownloadState.decodeString(""), 0);
                presenter.examSections = presenter.database.loadSections(sectionCount, caseTypeClm, caseTypeId2);
                // An empty array shows an alert instead of the section list, and no preference is
                // written.
                if (presenter.examSections.length != 0) {
                    String subjName = presenter.filteredList.get(position).get(Attempt.decodeString(""));
                    presenter.prefsEditor.putInt(DownloadState.decodeString(""), caseTypeId);
                    presenter.prefsEditor.putString(Attempt.decodeString(""), subjName);
                    presenter.prefsEditor.apply();
                    presenter.showExamSections();
                } else {
                    presenter.showAlert(DownloadState.decodeString(""));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
