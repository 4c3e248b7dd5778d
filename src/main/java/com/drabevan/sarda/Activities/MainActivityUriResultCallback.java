/*
 * Receives the Uri chosen through an activity-result launcher on the main screen and passes it to
 * handleSelectedUri. It toasts a fixed message when nothing was chosen and the generic error text
 * if handling throws.
 */
package com.drabevan.sarda.Activities;

import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataHelper;

class MainActivityUriResultCallback implements ActivityResultCallback<Uri> {
    final MainActivity activity;

    MainActivityUriResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Uri result) {
        if (result == null) {
            // we return here because nothing was selected
            Toast.makeText(activity, RawDataHelper.decode(""), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // Exceptions are caught here so a failing Uri shows a toast instead of ending the
            // screen.
            activity.handleSelectedUri(result);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        }
    }
}
