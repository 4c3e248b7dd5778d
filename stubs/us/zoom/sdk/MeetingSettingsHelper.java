package us.zoom.sdk;

// Stand-in for the Zoom SDK's meeting settings: whether the app draws its own meeting screen, and the app's handler
// for a tap on the ongoing-meeting notification, which the SDK calls.
public class MeetingSettingsHelper {
    private boolean customizedMeetingUIEnabled;
    public InMeetingNotificationHandle notificationHandle;

    public void setCustomizedNotificationData(CustomizedNotificationData data, InMeetingNotificationHandle handle) {
        notificationHandle = handle;
    }

    public boolean isCustomizedMeetingUIEnabled() {
        return customizedMeetingUIEnabled;
    }
}
