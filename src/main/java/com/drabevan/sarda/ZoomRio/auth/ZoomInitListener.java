/*
 * Callback type for Zoom SDK initialization results; it adds no methods of its own.
 */
package com.drabevan.sarda.ZoomRio.auth;

import us.zoom.sdk.ZoomSDKInitializeListener;

public interface ZoomInitListener extends ZoomSDKInitializeListener {
}
