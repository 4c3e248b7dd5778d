/*
 * WebView client that logs each navigation, resource, form-resubmission, auth, client-certificate
 * and login callback and then falls back to the default handling. Two callbacks differ. When any
 * page finishes, a fixed URL is loaded into the activity's teacherWebView, not the view that
 * reported the event. URL overrides load the new address in the same view.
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

import com.drabevan.sarda.StringDecoder;
import com.drabevan.sarda.Models.ProductItem;

class LoggingWebViewClient2 extends WebViewClient
{
    final NotificationActivity activity;

    LoggingWebViewClient2(NotificationActivity context)
    {
        this.activity = context;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request)
    {
        // Logging does not change the outcome; returning the super result lets the WebView fetch
        // the resource itself.
        Log.i(StringDecoder.decodeString(""), ProductItem.decodeString("")+request);

        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend)
    {
        Log.i(StringDecoder.decodeString(""), ProductItem.decodeString("")+dontResend+StringDecoder.decodeString("")+resend);

        super.onFormResubmission(view, dontResend, resend);
    }

    @Override
    public void onPageStarted(WebView view, String url, final Bitmap favicon)
    {
        Log.i(ProductItem.decodeString(""), StringDecoder.decodeString("")+url);

        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm)
    {
        Log.i(ProductItem.decodeString(""), StringDecoder.decodeString("")+handler+ProductItem.decodeString("")+host+StringDecoder.decodeString("")+realm);

        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request)
    {
        Log.i(ProductItem.decodeString(""), StringDecoder.decodeString("")+request);

        super.onReceivedClientCertRequest(view, request);
    }

    @Override
    public void onLoadResource(WebView view, String url)
    {
        Log.i(ProductItem.decodeString(""), StringDecoder.decodeString("")+url);

        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        // super.onPageFinished is not called; any exception from the load is only printed so the
        // callback never throws.
        try
        {
            activity.teacherWebView.loadUrl(ProductItem.decodeString(""));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        Log.i(StringDecoder.decodeString(""), ProductItem.decodeString("")+url);

        // The URL is loaded in the same view, and returning true marks the navigation as handled,
        // so it never leaves this WebView.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args)
    {
        Log.i(ProductItem.decodeString(""), StringDecoder.decodeString("")+realm+ProductItem.decodeString("")+account+StringDecoder.decodeString("")+args);

        super.onReceivedLoginRequest(view, realm, account, args);
    }


}
