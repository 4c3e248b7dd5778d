/*
 * Traces the ChangePasswordActivity WebView's navigation and request callbacks to the Android log
 * and keeps every navigation inside the same view. Most callbacks build a message from a decoded
 * prefix plus the callback's arguments, log it at info level, then hand over to the default
 * WebViewClient behaviour. The two decoders swap roles between callbacks, one supplying the log
 * tag in some and the message prefix in others. When a page finishes, a decoded URL is loaded into
 * the activity's webView.
 */
package com.drabevan.sarda.Activities;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drabevan.sarda.ZoomRio.common.strings.LogTagDecoder;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.view.common.LogTextDecoder;

class LoggingWebViewClient extends WebViewClient {
    final ChangePasswordActivity activity;

    LoggingWebViewClient(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i(LogTextDecoder.decode(""),
                new StringBuilder().insert(0,
                        LogTagDecoder.decode(""))
                        .append(url).toString());
        // Reloading the URL here and returning true means the link is never handed to another app;
        // every link opens in this same view.
        view.loadUrl(url);
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // This callback runs on a background thread, not the UI thread; the request is appended
        // through its toString, and the inherited null return lets the WebView fetch the resource
        // itself.
        Log.i(LogTextDecoder.decode(""),
                new StringBuilder().insert(0,
                        LogTagDecoder.decode(""))
                        .append(request).toString());
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.i(LogTagDecoder.decode(""),
                new StringBuilder().insert(0,
                        LogTextDecoder.decode(""))
                        .append(url).toString());
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            // The super call is not made here; the decoded URL is loaded after every finished
            // page, and a failure is only printed.
            activity.webView.loadUrl(LogTagDecoder.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        Log.i(LogTagDecoder.decode(""),
                new StringBuilder().insert(0,
                        LogTextDecoder.decode(""))
                        .append(url).toString());
        super.onLoadResource(view, url);
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        Log.i(LogTextDecoder.decode(""),
                new StringBuilder().insert(0,
                        LogTagDecoder.decode(""))
                        .append(dontResend).append(LogTextDecoder.decode("")).append(resend)
                        .toString());
        // The inherited handler does not resend the form, so the page keeps its current state.
        super.onFormResubmission(view, dontResend, resend);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        Log.i(LogTagDecoder.decode(""),
                new StringBuilder().insert(0,
                        LogTextDecoder.decode(""))
                        .append(handler).append(LogTagDecoder.decode("")).append(host)
                        .append(LogTextDecoder.decode("")).append(realm).toString());
        // The inherited handler cancels the authentication request, so the page gets no
        // credentials from this client.
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String login, String args) {
        Log.i(LogTagDecoder.decode(""),
                new StringBuilder().insert(0,
                        LogTextDecoder.decode(""))
                        .append(realm).append(LogTagDecoder.decode("")).append(login)
                        .append(LogTextDecoder.decode("")).append(args).toString());
        super.onReceivedLoginRequest(view, realm, login, args);
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        Log.i(LogTagDecoder.decode(""),
                new StringBuilder().insert(0,
                        LogTextDecoder.decode(""))
                        .append(request).toString());
        super.onReceivedClientCertRequest(view, request);
    }
}
