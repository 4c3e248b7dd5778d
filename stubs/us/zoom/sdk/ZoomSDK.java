package us.zoom.sdk;

import android.content.Context;

// Stand-in for the Zoom meeting SDK's entry point (the SDK is not served): one instance per process. Initialising
// takes the app's JWT (a signed token: header.payload.signature) and reports the result to the listener, as the SDK
// does once its server has checked the token; until then it reports itself uninitialised and callers stop there.
public class ZoomSDK {
    private static final int ZOOM_ERROR_SUCCESS = 0;
    private static final int ZOOM_ERROR_INVALID_ARGUMENTS = 1;

    private static ZoomSDK instance;

    private boolean initialized;
    private ZoomSDKInitParams initParams;
    private final MeetingSettingsHelper meetingSettingsHelper = new MeetingSettingsHelper();
    private final ZoomSDKSMSService smsService = new ZoomSDKSMSService();
    private final MeetingService meetingService = new MeetingService();
    private final ZoomUIService zoomUIService = new ZoomUIService();

    public static synchronized ZoomSDK getInstance() {
        if (instance == null) {
            instance = new ZoomSDK();
        }
        return instance;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void initialize(Context context, ZoomSDKInitializeListener listener, ZoomSDKInitParams params) {
        int result = ZOOM_ERROR_INVALID_ARGUMENTS;
        if (context != null && params != null && params.jwtToken != null && params.jwtToken.split("\\.").length == 3) {
            initParams = params;
            initialized = true;
            result = ZOOM_ERROR_SUCCESS;
        }
        if (listener != null) {
            listener.onZoomSDKInitializeResult(result, 0);
        }
    }

    public MeetingSettingsHelper getMeetingSettingsHelper() {
        return meetingSettingsHelper;
    }

    public ZoomSDKSMSService getSmsService() {
        return smsService;
    }

    public ZoomUIService getZoomUIService() {
        return zoomUIService;
    }

    public MeetingService getMeetingService() {
        return meetingService;
    }
}
