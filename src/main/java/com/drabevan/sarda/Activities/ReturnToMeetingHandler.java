/*
 * Zoom SDK notification handler whose handleReturnToConfNotify opens MyMeetingActivity with a
 * decoded action and returns true each time it is called.
 */
package com.drabevan.sarda.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.drabevan.sarda.Models.ActionStringModel;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.MyMeetingActivity;

import us.zoom.sdk.InMeetingNotificationHandle;

class ReturnToMeetingHandler implements InMeetingNotificationHandle{

    final MainActivity mainActivity;

    ReturnToMeetingHandler(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public boolean handleReturnToConfNotify(Context context, Intent intent) {
        Intent in = new Intent(context, MyMeetingActivity.class);
        in.addFlags(0x00020000);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK; without it, Android throws at startActivity.
        if (!(context instanceof Activity)) {
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        in.setAction(ActionStringModel.decodeString(""));
        context.startActivity(in);
        return true;
    }
}
