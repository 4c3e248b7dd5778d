/*
 * Handles the add-entry dialog. Text entered in passwordInput is required. The host then either
 * sends its existing record, or builds a DownloadState from saved preferences, the entered text
 * and the player position, inserts it through dataSource and shows a confirmation. The dialog is
 * dismissed only when one of those branches finishes without an exception.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.SharedPreferences;
import android.view.View;

import com.drabevan.sarda.Models.DownloadState;
import com.drabevan.sarda.Models.StatsSummary;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.ui.PrefKeysB;

/**
 * Dialog click listener that stores the entered text, together with saved
 * preference values and the current player position, as a new record.
 */
class AddEntryClickListener implements View.OnClickListener {
    final NewRioActivity_Local host;

    AddEntryClickListener(NewRioActivity_Local host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        try {
            // Empty text shows a hint and returns early, leaving the dialog open for another try.
            if (host.passwordInput.getText().toString().isEmpty()) {
                host.showMessage(host.resources.getString(R.string.NewRioActivity_tag_description));
                return;
            }

            if (host.hasExistingRecord()) {
                host.sendRecordToServer();
            } else {
                // Missing preferences default to 0 or null, so a record can be built even before
                // any of these values were saved.
                long lastOutTime = host.prefs.getLong(StatsSummary.key(""), 0L);
                long currentPosition = host.prefs.getLong(PrefKeysB.key(""), 0L);
                SharedPreferences prefs = host.prefs;
                String countryCode = prefs.getString(StatsSummary.key(""), null);
                String fileId = host.prefs.getString(PrefKeysB.key(""), null);
                long cacheFolderSize = host.prefs.getLong(StatsSummary.key(""), 0L);
                long encryptedStorageSize = host.prefs.getLong(PrefKeysB.key(""), 0L);
                String sessionEntryId = host.prefs.getString(StatsSummary.key(""), null);

                DownloadState dataToSend = new DownloadState();
                dataToSend.setStartOffset(currentPosition);
                dataToSend.setDeviceKey(countryCode);
                dataToSend.setLastSeen(encryptedStorageSize);
                dataToSend.setBytesDone(cacheFolderSize);
                dataToSend.setStoredAt(lastOutTime);
                dataToSend.setUserAgent(sessionEntryId);
                dataToSend.setContentType(fileId);
                dataToSend.setPathPrefix(host.passwordInput.getText().toString());
                // A position of 0 leaves the filename null; otherwise the filename holds the
                // formatted time, while the end offset always keeps this raw value.
                long playerPosition = host.player.getCurrentPosition();
                dataToSend.setFilename(playerPosition != 0 ? host.formatTime(host.player.getCurrentPosition()) : null);
                dataToSend.setTempName("");
                dataToSend.setEndOffset(playerPosition);
                dataToSend.setChecksum(PrefKeysB.key(""));
                // If insertDownload throws, the catch prints it and neither the confirmation nor
                // the dismiss runs.
                host.dataSource.insertDownload(dataToSend);
                host.showMessage(host.resources.getString(R.string.NewRioActivity_Tag_Added));
            }

            host.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
