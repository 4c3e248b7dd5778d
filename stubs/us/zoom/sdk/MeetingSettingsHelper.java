package us.zoom.sdk;

// Stand-in for the Zoom SDK's meeting settings: whether the app draws its own meeting screen.
public class MeetingSettingsHelper {
    private boolean customizedMeetingUIEnabled;

    public boolean isCustomizedMeetingUIEnabled() {
        return customizedMeetingUIEnabled;
    }
}
