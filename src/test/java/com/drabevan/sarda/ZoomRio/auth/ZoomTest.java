package com.drabevan.sarda.ZoomRio.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.sdk.ZoomSDK;

@RunWith(RobolectricTestRunner.class)
public class ZoomTest {
    @Test
    public void hiddenSigningKeyStopsTheSdkStartBeforeZoomIsAsked() {
        List<Integer> results = new ArrayList<>();
        ZoomSdkManager.getInstance().initialize(RuntimeEnvironment.getApplication(), new ZoomInitListener() {
            @Override
            public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
                results.add(errorCode);
            }

            @Override
            public void onZoomAuthIdentityExpired() {
            }
        });
        // the JWT's key is a hidden string, empty here: jjwt refuses it and the manager's own catch ends the start
        assertFalse(ZoomSDK.getInstance().isInitialized());
        assertEquals(0, results.size());
    }
}
