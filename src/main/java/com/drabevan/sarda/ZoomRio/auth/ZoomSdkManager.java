/*
 * Process-wide singleton that starts the Zoom SDK and passes its initialization result to one
 * caller-supplied listener. initialize runs only while the SDK reports that it is not yet
 * initialized. It signs an HS256 JSON Web Token that is valid for twelve hours, stores the
 * listener, and hands the token to ZoomSDK.initialize with this object as the SDK's callback.
 * onZoomSDKInitializeResult logs both codes and forwards them to the stored listener, if one is
 * set. clearListener drops that listener so later results are only logged.
 */
package com.drabevan.sarda.ZoomRio.auth;

import android.content.Context;
import android.util.Log;

import com.drabevan.sarda.Models.ActionRecord;
import com.drabevan.sarda.Network.NotificationPayload;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.security.Keys;

import javax.crypto.SecretKey;

import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKInitParams;
import us.zoom.sdk.ZoomSDKInitializeListener;
import us.zoom.sdk.ZoomSDKRawDataMemoryMode;

public class ZoomSdkManager implements ZoomConstants, ZoomSDKInitializeListener {
    private static final String EMPTY_VALUE = "";

    private static ZoomSdkManager instance;
    private ZoomSDK sdk = ZoomSDK.getInstance();
    private ZoomInitListener listener;
    String jwtToken = null;

    private ZoomSdkManager() {

    }

    /**
     * The instance is created lazily on the first call. The method is synchronized, so concurrent
     * first calls still get a single instance.
     */
    public static synchronized ZoomSdkManager getInstance() {
        return instance == null ? instance = new ZoomSdkManager() : instance;
    }

    public void initialize(Context context, ZoomInitListener initListener) {
        try {
            if (!sdk.isInitialized()) {

                String jsonWebTokenKey = EMPTY_VALUE;

                SecretKey key = Keys.hmacShaKeyFor(jsonWebTokenKey.getBytes());
                // Times are in seconds since the epoch. With now = 1000, expiresAt becomes 1000 +
                // 43200 = 44200.
                long now = System.currentTimeMillis() / 1000;
                // Token stays valid for 12 hours
                long expiresAt = now + 60 * 60 * 12;
                jwtToken = Jwts.builder()
                        .setHeaderParam(NotificationPayload.keyName(""), ActionRecord.keyName(""))
                        .setHeaderParam(NotificationPayload.keyName(""), ActionRecord.keyName(""))
                        .claim(NotificationPayload.keyName(""), "")
                        .claim(ActionRecord.keyName(""), now)
                        .claim(NotificationPayload.keyName(""), expiresAt)
                        .claim(ActionRecord.keyName(""), expiresAt)
                        .signWith(key, SignatureAlgorithm.HS256)
                        .compact();


                // The listener is stored before the SDK is asked to initialize, so the result
                // callback can find it. If token building throws, the listener is never stored and
                // no result is forwarded.
                this.listener = initListener;

                ZoomSDKInitParams params = new ZoomSDKInitParams();
                params.jwtToken = jwtToken;
                // Enable verbose Zoom SDK logging for debugging
                params.enableLog = true;
                params.enableGenerateDump = true;
                params.logSize = 5;

                params.domain = EMPTY_VALUE;
                params.videoRawDataMemoryMode = ZoomSDKRawDataMemoryMode.ZoomSDKRawDataMemoryModeStack;
                sdk.initialize(context, this, params);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onZoomSDKInitializeResult(int errorCode, int errorCode2) {
        // The result is always logged, even when no listener is registered.
        Log.i("", NotificationPayload.keyName("") + errorCode + ActionRecord.keyName("") + errorCode2);

        if (listener != null) {
            listener.onZoomSDKInitializeResult(errorCode, errorCode2);
        }
    }


    @Override
    public void onZoomAuthIdentityExpired() {
        Log.e("", NotificationPayload.keyName(""));
    }

    public void clearListener() {
        // After this call, results from an initialization still in progress are logged but not
        // forwarded.
        this.listener = null;
    }
}
