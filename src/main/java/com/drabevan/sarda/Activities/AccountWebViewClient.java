/*
 * Supplies WebView callbacks for the account creation screen: clicked links load in the same
 * WebView, and each finished page makes the activity's termsWebView load the URL returned by
 * PreferenceKeys.decode.
 */
package com.drabevan.sarda.Activities;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drabevan.sarda.Models.PreferenceKeys;

// Keeps navigation inside the account creation WebView.
class AccountWebViewClient extends WebViewClient {
    final NopCreateAccountActivity activity;
    
    AccountWebViewClient(NopCreateAccountActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Left empty with no super call, so a page start triggers no work.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }
    
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.termsWebView.loadUrl(PreferenceKeys.decode(""));
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
