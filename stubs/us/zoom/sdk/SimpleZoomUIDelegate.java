package us.zoom.sdk;

import android.app.Activity;

// Stand-in for the Zoom SDK's meeting-screen delegate: the app overrides what it wants to hear of.
public class SimpleZoomUIDelegate {
    public void afterMeetingMinimized(Activity zoomMeetingAppUIActivity) {
    }
}
