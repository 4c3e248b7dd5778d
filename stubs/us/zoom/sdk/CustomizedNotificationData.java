package us.zoom.sdk;

// Stand-in for the Zoom SDK's look of the ongoing-meeting notification (the app passes none: the SDK's own).
public class CustomizedNotificationData {
}
