/*
 * Handles WebView events for the community page. Links load in the same WebView, and page
 * completion is handed to a CommunityPageLoadTask run on the activity's UI thread. Most other
 * callbacks write a log line and then defer to the default WebViewClient behaviour. All log tags
 * and texts come from the decode methods of PrefKeys and ServerConfig.
 */
package com.drabevan.sarda.Activities;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drabevan.sarda.Models.ServerConfig;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.prefs.PrefKeys;

// Keeps navigation inside the community WebView and logs its events.
class CommunityWebViewClient extends WebViewClient {
    final CommunityPageActivity activity;
    
    CommunityWebViewClient(CommunityPageActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.i(PrefKeys.decode(""), ServerConfig.decode(""));
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Super is not called, so only CommunityPageLoadTask reacts to the finished load.
        this.activity.runOnUiThread(new CommunityPageLoadTask(this));
    }
    
    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        Log.i(PrefKeys.decode(""), ServerConfig.decode("") + dontResend + PrefKeys.decode("") + resend);
        super.onFormResubmission(view, dontResend, resend);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        Log.i(ServerConfig.decode(""), PrefKeys.decode(""));
        // Each check is guarded for null because contains would throw on a null url. The three
        // checks are independent, so one URL can log up to three lines.
        if (url != null && url.contains(ServerConfig.decode(""))) {
            Log.i(PrefKeys.decode(""), ServerConfig.decode(""));
        }
        if (url != null && url.contains(PrefKeys.decode(""))) {
            Log.i(ServerConfig.decode(""), PrefKeys.decode(""));
        }
        if (url != null && url.contains(ServerConfig.decode(""))) {
            Log.i(PrefKeys.decode(""), ServerConfig.decode(""));
        }
        super.onLoadResource(view, url);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        Log.i(ServerConfig.decode(""), PrefKeys.decode("") + handler + ServerConfig.decode("") + host + PrefKeys.decode("") + realm);
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        Log.i(ServerConfig.decode(""), PrefKeys.decode("") + request);
        super.onReceivedClientCertRequest(view, request);
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        Log.i(ServerConfig.decode(""), PrefKeys.decode("") + realm + ServerConfig.decode("") + account + PrefKeys.decode("") + args);
        super.onReceivedLoginRequest(view, realm, account, args);
    }

    /**
     * Overridden with an empty body and no super call, so load errors are neither logged nor
     * passed on here.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps the navigation in this WebView instead of
        // handing it to another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Log.i(PrefKeys.decode(""), ServerConfig.decode("") + request);
        // Only logs the request. Returning super's result, null by default, lets the WebView fetch
        // the resource normally.
        return super.shouldInterceptRequest(view, request);
    }
}
