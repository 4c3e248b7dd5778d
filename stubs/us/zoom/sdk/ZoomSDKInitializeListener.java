package us.zoom.sdk;

// Stand-in for the Zoom SDK's initialisation callback: the result code (0 = success, with an internal code), and the
// expiry of the token it was initialised with.
public interface ZoomSDKInitializeListener {
    void onZoomSDKInitializeResult(int errorCode, int internalErrorCode);

    void onZoomAuthIdentityExpired();
}
