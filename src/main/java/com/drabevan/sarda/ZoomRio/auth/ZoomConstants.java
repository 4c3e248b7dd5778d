/*
 * Shared string constants for Zoom sign-in: the Zoom domain, an app id, the OAuth authorize URL, a
 * server URL and several empty values.
 */
package com.drabevan.sarda.ZoomRio.auth;

public interface ZoomConstants {
    String DOMAIN = "zoom.us";

    String APP_ID = "us.zoom.sdksample";

    String EMPTY_VALUE_5 = "";

    String OAUTH_AUTHORIZE_URL = "https://zoom.us/oauth/authorize";

    String EMPTY_VALUE_2 = "";
    String EMPTY_VALUE_3 = "";
    String EMPTY_VALUE_4 = "";

    String SERVER_URL = "https://server.example";

}
