package us.zoom.sdk;

// Stand-in for the Zoom SDK's SMS service: keeps whether the real-name check screen is shown on joining.
public class ZoomSDKSMSService {
    private boolean realNameMeetingUIShown;

    public void enableZoomAuthRealNameMeetingUIShown(boolean show) {
        realNameMeetingUIShown = show;
    }
}
