/*
 * Keeps the latest web permission request on the host. Each requested resource equal to
 * ProductItem.key("") makes the host request the permission named by ConfigModel.key("") for the
 * origin, using code 101.
 */
package com.drabevan.sarda.OvanMediaEngineOnline;

import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

import com.drabevan.sarda.Models.ConfigModel;
import com.drabevan.sarda.Models.ProductItem;

/**
 * Alternate Chrome client that forwards matching permission requests from
 * embedded content to the activity.
 */
class WebPermissionChromeClientAlt extends WebChromeClient {
    final HLSVideoPlayer_OvenMediaRocket_Activity host;

    WebPermissionChromeClientAlt(HLSVideoPlayer_OvenMediaRocket_Activity host) {
        this.host = host;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        host.webPermissionRequest = request;

        for (String permission : request.getResources()) {
            // A request that lists the matching resource twice triggers two requestPermission
            // calls with the same code 101.
            if (permission.equals(ProductItem.key(""))) {
                host.requestPermission(request.getOrigin().toString(), ConfigModel.key(""), 101);
            }
        }
    }
}
