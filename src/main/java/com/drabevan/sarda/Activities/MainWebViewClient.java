/*
 * Web view client for the main activity. It logs navigations, page starts, resource loads,
 * intercepted requests, form resubmissions, and login, certificate and HTTP-auth requests with
 * Log.i. Most callbacks then defer to the default WebViewClient handling. Link navigation is kept
 * inside the same web view, and each finished page triggers a load on the activity's own webView
 * field. Each log line is built by inserting a decoded prefix at index 0 and appending the
 * callback's arguments, with decoded separators between them.
 */
package com.drabevan.sarda.Activities;

import android.util.Log;

class MainWebViewClient extends android.webkit.WebViewClient
{
    final com.drabevan.sarda.Activities.MainActivity mainActivity;

    /**
     * Loading the URL in the given view and returning true keeps the link inside the app instead
     * of passing it to another app such as a browser.
     */
    @Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView webView, String url)
    {
        Log.i(com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.ChooserStrings.decode(""), new StringBuilder().insert(0, com.drabevan.sarda.Models.PrefKeys.decode("")).append(url).toString());
        webView.loadUrl(url);
        return true;
    }

    /**
     * After logging both messages, the base implementation declines to resend the form data.
     */
    @Override
    public void onFormResubmission(android.webkit.WebView webView, android.os.Message message, android.os.Message message1)
    {
        Log.i(com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.ChooserStrings.decode(""), new StringBuilder().insert(0, com.drabevan.sarda.Models.PrefKeys.decode("")).append(message).append(com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.ChooserStrings.decode("")).append(message1).toString());
        super.onFormResubmission(webView, message, message1);
    }

    @Override
    public void onReceivedLoginRequest(android.webkit.WebView webView, String s, String s1, String s2)
    {
        Log.i(com.drabevan.sarda.Models.PrefKeys.decode(""), new StringBuilder().insert(0, com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.ChooserStrings.decode("")).append(s).append(com.drabevan.sarda.Models.PrefKeys.decode("")).append(s1).append(com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.ChooserStrings.decode("")).append(s2).toString());
        super.onReceivedLoginRequest(webView, s, s1, s2);
    }

    /**
     * The base implementation cancels the request, so no client certificate is supplied.
     */
    @Override
    public void onReceivedClientCertRequest(android.webkit.WebView webView, android.webkit.ClientCertRequest clientCertRequest)
    {
        Log.i(com.drabevan.sarda.Models.PrefKeys.decode(""), new StringBuilder().insert(0, com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.ChooserStrings.decode("")).append(clientCertRequest).toString());
        super.onReceivedClientCertRequest(webView, clientCertRequest);
    }

    @Override
    public void onPageStarted(android.webkit.WebView webView, String s, android.graphics.Bitmap bitmap)
    {
        Log.i(com.drabevan.sarda.Models.PrefKeys.decode(""), new StringBuilder().insert(0, com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.ChooserStrings.decode("")).append(s).toString());
        super.onPageStarted(webView, s, bitmap);
    }

    @Override
    public void onLoadResource(android.webkit.WebView webView, String s)
    {
        Log.i(com.drabevan.sarda.Models.PrefKeys.decode(""), new StringBuilder().insert(0, com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.ChooserStrings.decode("")).append(s).toString());
        super.onLoadResource(webView, s);
    }

    MainWebViewClient(com.drabevan.sarda.Activities.MainActivity activity)
    {
        this.mainActivity = activity;
    }

    /**
     * This callback runs off the UI thread. Returning the base result lets the web view fetch
     * every resource normally, so this override only logs.
     */
    @Override
    public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView webView, android.webkit.WebResourceRequest webResourceRequest)
    {
        Log.i(com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.ChooserStrings.decode(""), new StringBuilder().insert(0, com.drabevan.sarda.Models.PrefKeys.decode("")).append(webResourceRequest).toString());
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    /**
     * After logging, the base implementation cancels the auth request, so no credentials are sent
     * from here.
     */
    @Override
    public void onReceivedHttpAuthRequest(android.webkit.WebView webView, android.webkit.HttpAuthHandler httpAuthHandler, String s, String s1)
    {
        Log.i(com.drabevan.sarda.Models.PrefKeys.decode(""), new StringBuilder().insert(0, com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.ChooserStrings.decode("")).append(httpAuthHandler).append(com.drabevan.sarda.Models.PrefKeys.decode("")).append(s).append(com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.ChooserStrings.decode("")).append(s1).toString());
        super.onReceivedHttpAuthRequest(webView, httpAuthHandler, s, s1);
    }

    /**
     * super is not called here. The try block stops an exception from the activity's web view,
     * such as an unset field, from escaping into the WebView callback.
     */
    @Override
    public void onPageFinished(android.webkit.WebView webView, String s)
    {
        try
        {
            // Once a page is done, the activity's web view loads a follow-up URL
            this.mainActivity.webView.loadUrl(com.drabevan.sarda.Models.PrefKeys.decode(""));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
