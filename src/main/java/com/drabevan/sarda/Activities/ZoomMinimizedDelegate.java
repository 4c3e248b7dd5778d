/*
 * Zoom meeting UI delegate: when the meeting is minimized, it brings MainActivity forward from the
 * meeting activity.
 */
package com.drabevan.sarda.Activities;

import android.app.Activity;
import android.content.Intent;

import us.zoom.sdk.SimpleZoomUIDelegate;

class ZoomMinimizedDelegate extends SimpleZoomUIDelegate {

    final MainActivity activity;

    ZoomMinimizedDelegate(MainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void afterMeetingMinimized(Activity zoomMeetingAppUIActivity) {
        Intent intent = new Intent(zoomMeetingAppUIActivity, MainActivity.class);
        // REORDER_TO_FRONT moves an existing MainActivity to the top of the task instead of
        // creating another one; one is created only if none exists.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        zoomMeetingAppUIActivity.startActivity(intent);
    }
}
