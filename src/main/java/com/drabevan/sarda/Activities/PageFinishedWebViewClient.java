/*
 * WebViewClient for MyAccountPageOld that, once a page finishes loading, posts a HideViewRunnable
 * built on this client to the UI thread.
 */
package com.drabevan.sarda.Activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageFinishedWebViewClient extends WebViewClient {
    final MyAccountPageOld activity;

    PageFinishedWebViewClient(MyAccountPageOld activity){
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.runOnUiThread(new HideViewRunnable(this));
    }
}
