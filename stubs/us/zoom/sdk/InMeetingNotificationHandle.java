package us.zoom.sdk;

import android.content.Context;
import android.content.Intent;

// Stand-in for the Zoom SDK's hook for a tap on the ongoing-meeting notification: true when the app handled it.
public interface InMeetingNotificationHandle {
    boolean handleReturnToConfNotify(Context context, Intent intent);
}
