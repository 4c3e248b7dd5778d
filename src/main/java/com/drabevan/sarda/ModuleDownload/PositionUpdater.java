/*
 * Click handler for a ContentListActivity1 that looks up the first MediaRecord for the activity's
 * user and the server id read from its preferences. It then shows a refusal message, hands the
 * record to sendRegistrationRequest, or copies the record's url, group, type and name into the
 * activity's fields. In that last case it saves the name and queued-at value through the
 * activity's editor and calls fetchRemoteText when online. Exceptions are printed. productDialog
 * is dismissed at the end unless the status-4 path returns first.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;

import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.Models.TransferStats;
import com.drabevan.sarda.Network.AppConstants;
import com.drabevan.sarda.R;

class PositionUpdater implements View.OnClickListener {
    final ContentListActivity1 owner;

    @Override
    public void onClick(View v) {
        String settingsKey;
        try {
            // A missing value gives null here, and that null is passed on unchanged to
            // findRecordsInRange.
            String server_id = owner.prefs.getString(AppConstants.getKey(""), null);
            // get(0) throws on an empty result list. The catch below prints it, and control still
            // reaches the dialog dismissal, with no fields or preferences changed.
            MediaRecord records = owner.databaseHelper.findRecordsInRange(owner.userId,server_id).get(0);
            // A device count of zero stops here with a message, and no fields or preferences
            // change.
            if (records.getDeviceCount() == 0) {
                owner.showMessage(owner.resources.getString(R.string.CategaoryAdptorDear_can_not_Deregister_device));

            } else {
                int totalRegistered = records.getWidth();
                int totalLimit = records.getMagnitude();
                int  status = records.getGapCount();
                // Status 2 compares getWidth with getMagnitude. Equal or greater, e.g. 5 of 5,
                // shows the over-limit message. Below it, e.g. 4 of 5, copies and saves the
                // record.
                if (status == 2) {
                    if (totalRegistered >= totalLimit) {
                        owner.showMessage(owner.resources.getString(R.string.CategaoryAdptorDear_can_not_Deregister_device_register_count_over));

                    } else {
                        owner.serverUrl = records.getUrl();
                        owner.deviceGroup =records.getGroup();
                        owner.deviceType = records.getType();
                        owner.registeredDeviceName = records.getFirstName();
                        owner.registeredUrl = records.getUrl();
                        long server_ID = (records.getQueuedAt());
                        settingsKey = TransferStats.getKey("");
                        owner.editor.putString(settingsKey, owner.registeredDeviceName);
                        settingsKey = AppConstants.getKey("");
                        owner.editor.putLong(settingsKey, server_ID);
                        // apply() updates the in-memory preferences at once and writes both values
                        // to disk in the background.
                        owner.editor.apply();
                        boolean isOnline = owner.hasInternetConnection();
                        if (isOnline) {
                            owner.fetchRemoteText();
                        }
                    }
                }
                // This test is not joined to the status-2 test with else. Every status other than
                // 4, including 2, also runs the copy-and-save branch below, so with status 2 the
                // save and fetch can run a second time.
                if (status == 4) {

                    owner.sendRegistrationRequest(records, 2);
                    // This return skips the productDialog dismissal at the end of onClick.
                    return;

                } else {
                    owner.serverUrl =records.getUrl();
                    owner.deviceGroup = records.getGroup();
                    owner.deviceType = records.getType();
                    owner.registeredDeviceName =records.getFirstName();
                    owner.registeredUrl = records.getUrl();
                    long server_ID = (records.getQueuedAt());
                    settingsKey = TransferStats.getKey("");
                    owner.editor.putString(settingsKey, owner.registeredDeviceName);
                    settingsKey = AppConstants.getKey("");
                    owner.editor.putLong(settingsKey, server_ID);
                    owner.editor.apply();
                    boolean isOnline = owner.hasInternetConnection();
                    if (isOnline) {
                        owner.fetchRemoteText();
                    }

                }
            }

        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
                return;
            }
        }
        // Dismissal sits in its own try, so an exception here, such as from a null productDialog,
        // is printed rather than thrown out of onClick.
        try {
            owner.productDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    PositionUpdater(ContentListActivity1 owner) {
        this.owner = owner;
    }
}
