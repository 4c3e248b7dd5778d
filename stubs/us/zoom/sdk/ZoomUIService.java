package us.zoom.sdk;

// Stand-in for the Zoom SDK's meeting-screen service: keeps the app's delegate, which the SDK's meeting engine (not
// in this build) tells when the meeting screen is minimised.
public class ZoomUIService {
    public SimpleZoomUIDelegate zoomUIDelegate;

    public void setZoomUIDelegate(SimpleZoomUIDelegate delegate) {
        zoomUIDelegate = delegate;
    }
}
