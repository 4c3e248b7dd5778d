/*
 * Loads the community help page into a web view when the network is available: it shows the
 * progress bar, configures the web view, builds the page URL from stored preference strings and
 * numbers joined by separators from decode, and loads it. JavaScript, wide viewport, overview mode
 * and pinch zoom are then enabled, and community web and chrome clients are attached. With no
 * network the tap does nothing.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.drabevan.sarda.Models.DownloadState;
import com.drabevan.sarda.Models.ProductItem;
import com.drabevan.sarda.R;

class WebHelpClickListener implements View.OnClickListener
{
    final CommunityPageActivity outer;


    WebHelpClickListener(CommunityPageActivity communityPageActivity)
    {
        this.outer = communityPageActivity;
    }


    @Override
    public void onClick(View view)
    {
        try
        {
            if (outer.isNetworkAvailable())
            {
                outer.webView = (WebView) outer.findViewById(R.id.webViewHelp);


                /**************** Display Progress Bar *******************/

                outer.progressBar.setVisibility(View.VISIBLE);


                outer.configureWebView(outer.webView);


                // Missing string preferences default to null and missing numbers to 0; string
                // concatenation writes these into the URL as "null" and "0".
                final String pKey = outer.prefs.getString(DownloadState.decode(""), null);
                final String box = outer.prefs.getString(ProductItem.decode(""), null);
                final String localResource = outer.prefs.getString(DownloadState.decode(""), null);

                final String aCrate = outer.prefs.getString(ProductItem.decode(""), null);
                long storeId = outer.prefs.getLong(DownloadState.decode(""), 0);
                long hubId = outer.prefs.getLong(ProductItem.decode(""), 0);

                long i = outer.prefs.getLong(DownloadState.decode(""), 0);


                String j = outer.prefs.getString(ProductItem.decode(""), null);


                // The URL is kept on the activity as well as loaded, and its parts follow a fixed
                // order of value and separator.
                outer.url = pKey + DownloadState.decode("") + j + ProductItem.decode("") + storeId + DownloadState.decode("") + localResource + ProductItem.decode("") + aCrate + DownloadState.decode("")+ i + ProductItem.decode("") + hubId + DownloadState.decode("") + box;

                outer.webView.loadUrl(outer.url);


                /********************************* Web View Initialisation ***********************************/

                WebSettings webSettings = outer.webView.getSettings();

                webSettings.setJavaScriptEnabled(true);
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setSupportZoom(true);
                webSettings.setBuiltInZoomControls(true);
                // Built-in zoom handles pinch gestures while the on-screen zoom buttons stay
                // hidden.
                webSettings.setDisplayZoomControls(false);

                outer.webView.setWebViewClient(new CommunityWebViewClient(outer));

                outer.webView.setWebChromeClient(new CommunityWebChromeClient(outer));
            }

        }
        catch (Exception e)
        {
            // Any failure while setting up the view is only printed, so the progress bar may stay
            // visible.
            e.printStackTrace();
        }

    }
}
