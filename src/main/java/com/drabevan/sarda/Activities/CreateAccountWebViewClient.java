/*
 * Keeps link navigation inside the WebView by loading each URL itself, and after every finished
 * page loads a fixed address from RawDataKeys2 into the activity's termsWebView.
 */
package com.drabevan.sarda.Activities;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys2;

class CreateAccountWebViewClient extends WebViewClient {
    final CreateAccountActivity activity;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true tells the WebView the host handled the URL, so it opens here rather than
        // in another app.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {}

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.termsWebView.loadUrl(RawDataKeys2.decode(""));
    }

    CreateAccountWebViewClient(CreateAccountActivity activity) {
        this.activity = activity;
    }
}
