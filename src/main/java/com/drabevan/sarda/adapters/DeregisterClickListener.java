/*
 * Click handler on a ContentDialog2 that decides whether a device can be deregistered, using the
 * first stored record that matches the dialog's install time and the first record's serial key.
 * Depending on the record's device count and gap code, it shows a refusal message, copies the
 * record's details onto the dialog and into shared preferences before a remote fetch, or asks for
 * the device list. Exceptions are logged. The dialog is dismissed afterwards, except on the code 4
 * path, which returns early.
 */
package com.drabevan.sarda.adapters;

import android.view.View;

import java.util.List;

import com.drabevan.sarda.R;
import com.drabevan.sarda.Models.ApiResponseKeys;
import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.Network.StreamUtils;

class DeregisterClickListener implements View.OnClickListener {

    final ContentDialog2 owner;

    DeregisterClickListener(ContentDialog2 adapterContext) {
        owner = adapterContext;
    }

    @Override
    public void onClick(View view) {
        try {
            // Throws if records is empty or nothing matches. The catch below logs it, and the
            // dialog is still dismissed.
            List<?> filtered = owner.recordStore.findRecordsInRange(owner.installTime, owner.records.get(0).getSerialKey());

            // Deregister
            MediaRecord item = (MediaRecord) filtered.get(0);
            // With a device count of zero, only the refusal message is shown and no state changes.
            if (item.getDeviceCount() == 0) {
                String string = owner.resources.getString(R.string.CategaoryAdptorDear_can_not_Deregister_device);
                owner.showMessage(string);
            } else {
                int deviceCount = item.getWidth();
                int maximum = item.getMagnitude();
                int code = item.getGapCount();

                // Code 2 proceeds only while the width value is below the magnitude value. For
                // example, 3 and 5 proceeds, while 5 and 5 shows the over-count message.
                if (code == 2) {
                    if (deviceCount < maximum) {
                        owner.deviceInfo = item.getUrl();
                        owner.recordGroup = item.getGroup();
                        owner.deviceModel = item.getModel();
                        owner.firstName = item.getFirstName();
                        owner.deviceDetails = item.getUrl();
                        long updated = item.getQueuedAt();
                        // Preferences are applied before the network check, so they are saved even
                        // when no fetch follows.
                        owner.prefsEditor.putString(ApiResponseKeys.lookup(""), owner.firstName);
                        owner.prefsEditor.putLong(com.drabevan.sarda.Network.StreamUtils.lookup(""), updated);
                        owner.prefsEditor.apply();
                        if (owner.checkNetworkWithToast()) {
                            owner.fetchRemoteText();
                        }
                    } else {
                        String string = owner.resources.getString(R.string.CategaoryAdptorDear_can_not_Deregister_device_register_count_over);
                        owner.showMessage(string);
                    }
                } else if (code == 4) {
                    // Code 4 hands the record to fetchDeviceList with mode 2 and skips the
                    // dismissal below, leaving the dialog open.
                    if (owner.isNetworkAvailable()) {
                        owner.fetchDeviceList(item, 2);
                    }
                    return;
                } else {
                    // Every other code takes the same steps as code 2, but without the width
                    // limit.
                    owner.deviceInfo = item.getUrl();
                    owner.recordGroup = item.getGroup();
                    owner.deviceModel = item.getModel();
                    owner.firstName = item.getFirstName();
                    owner.deviceDetails = item.getUrl();
                    long updated = item.getQueuedAt();
                    owner.prefsEditor.putString(ApiResponseKeys.lookup(""), owner.firstName);
                    owner.prefsEditor.putLong(com.drabevan.sarda.Network.StreamUtils.lookup(""), updated);
                    owner.prefsEditor.apply();
                    if (owner.checkNetworkWithToast()) {
                        owner.fetchRemoteText();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Kept in its own try so it runs even when the block above threw, and a failure while
        // dismissing is only logged.
        try {
            owner.dismiss();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
