/*
 * Page-load progress hook for WebActivity. On each progress update it sets the bar and the title,
 * then shows the bar while loading and hides it once progress reaches 100.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.drabevan.sarda.TheoryPapers.imagegrid.FileItem;

class WebActivityChromeClient2 extends WebChromeClient {

    final WebActivity activity;

    WebActivityChromeClient2(final WebActivity activity){
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

        activity.progressBar.setProgress(110);
        activity.setTitle(FileItem.decode(""));

        // WebView reports progress from 0 to 100, so the bar leaves the layout only when the load
        // has finished.
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        } else {

            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
