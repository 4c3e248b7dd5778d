/*
 * Stores each permission request from web content on the host. For every requested resource equal
 * to StatsModel.key(""), it asks the host to request the permission named by
 * DisplayServiceStrings.key("") for the request's origin, with code 101.
 */
package com.drabevan.sarda.OvanMediaEngineOnline;

import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

import com.drabevan.sarda.Models.DisplayServiceStrings;
import com.drabevan.sarda.Models.StatsModel;

/**
 * Chrome client that forwards matching permission requests from embedded content
 * to the activity.
 */
class WebPermissionChromeClient extends WebChromeClient {
    final HLSVideoPlayer_OvenMediaRocket_Activity host;

    WebPermissionChromeClient(HLSVideoPlayer_OvenMediaRocket_Activity host) {
        this.host = host;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // Stored even when no resource matches, replacing any earlier request held by the host.
        host.webPermissionRequest = request;

        for (String permission : request.getResources()) {
            if (permission.equals(StatsModel.key(""))) {
                host.requestPermission(request.getOrigin().toString(), DisplayServiceStrings.key(""), 101);
            }
        }
    }
}
