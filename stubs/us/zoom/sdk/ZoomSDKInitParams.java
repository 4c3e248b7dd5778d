package us.zoom.sdk;

// Stand-in for the Zoom SDK's initialisation parameters: the app's JWT, logging, the web domain and raw-data memory.
public class ZoomSDKInitParams {
    public String jwtToken;
    public boolean enableLog;
    public boolean enableGenerateDump;
    public int logSize;
    public String domain;
    public ZoomSDKRawDataMemoryMode videoRawDataMemoryMode;
}
