package us.zoom.sdk;

// Stand-in for the Zoom SDK's choice of where raw video frames are kept.
public enum ZoomSDKRawDataMemoryMode {
    ZoomSDKRawDataMemoryModeStack
}
