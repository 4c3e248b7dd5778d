/*
 * Drives a MyAccountPage WebView by logging its callbacks and mapping the URLs of loaded resources
 * onto native screens. Links are loaded back into the same WebView. onLoadResource tests each
 * resource URL against a series of patterns, together with values read through the activity's
 * preferences. Depending on the result, it starts a sign-in, profile, account, account-creation or
 * main screen, or it updates stored entries through prefsEditor, or it wipes preferences, cookies
 * and web storage. The checks are separate ifs rather than else-ifs, so one URL can match several
 * of them and start more than one activity.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;
import android.webkit.ClientCertRequest;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drabevan.sarda.Models.Attempt;
import com.drabevan.sarda.Models.MediaRecord;

class MyAccountWebViewClient extends WebViewClient {
    final MyAccountPage activity;

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Only logs: super returns null, so the WebView loads every request itself and nothing is
        // substituted.
        Log.i(Attempt.decode(""), MediaRecord.decode("") + request);
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        Log.i(Attempt.decode(""), MediaRecord.decode("") + dontResend + Attempt.decode("") + resend);
        // Delegating to super keeps the platform default, which does not resend the form.
        super.onFormResubmission(view, dontResend, resend);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.i(Attempt.decode(""), MediaRecord.decode(""));
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        Log.i(MediaRecord.decode(""), Attempt.decode("") + realm + MediaRecord.decode("") + account + Attempt.decode("") + args);
        super.onReceivedLoginRequest(view, realm, account, args);
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        Log.i(MediaRecord.decode(""), Attempt.decode("") + request);
        // The default implementation cancels the certificate request, so no client certificate is
        // sent.
        super.onReceivedClientCertRequest(view, request);
    }

    /**
     * Every link loads in this same WebView. Returning true tells the WebView that the navigation
     * is handled here, so no other app is chosen.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i(Attempt.decode(""), MediaRecord.decode("") + url);
        view.loadUrl(url);
        return true;
    }

    MyAccountWebViewClient(MyAccountPage myAccountPage) {
        this.activity = myAccountPage;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
            activity.runOnUiThread(new HideViewRunnable2(this));
    }

    // Redirects to native screens depending on the resource URL being loaded
    @Override
    public void onLoadResource(WebView view, String url) {
        Log.i(MediaRecord.decode(""), Attempt.decode(""));
        // A null value means the entry was never stored. The first three checks below act only in
        // that case, and the profile check only when the entry is present.
        String secActivityValue = activity.preferences.getString(MediaRecord.decode(""), null);
        // The first two checks use matches, which must match the whole URL as a regular
        // expression. The third uses contains, a plain substring test.
        if (secActivityValue == null && url != null && url.matches(Attempt.decode(""))) {
            Intent intent2 = new Intent(activity.getApplicationContext(), SignInActivityNopCommercePassword.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance of the
            // target in the task, instead of stacking a new one on top.
            activity.startActivity(intent2);
        }
        if (secActivityValue == null && url != null && url.matches(MediaRecord.decode(""))) {
            Intent intent3 = new Intent(activity.getApplicationContext(), SignInActivityNopCommercePassword.class);
            intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent3);
        }
        if (secActivityValue == null && url != null && url.contains(Attempt.decode(""))) {
            Intent intent4 = new Intent(activity.getApplicationContext(), SignInActivityNopCommercePassword.class);
            intent4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent4);
        }

        if (secActivityValue != null && url != null && url.contains(MediaRecord.decode(""))) {
            Log.i(Attempt.decode(""), MediaRecord.decode(""));
            Intent intent2 = new Intent(activity.getApplicationContext(), MyProfileActivity.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent2);
        }

        // getInt defaults to 0, so a missing entry skips this block just as a stored zero does.
        if (activity.preferences.getInt(Attempt.decode(""), 0) != 0 && url != null && url.contains(MediaRecord.decode(""))) {
            long timestamp = activity.preferences.getLong(Attempt.decode(""), 0);
            // A nonzero stored long saves the WebView's current page URL (not the resource url
            // passed in) and opens MainActivity. A zero or missing value instead sets
            // pendingAction to 1 and calls generateToken, but only when the network is up;
            // otherwise nothing happens.
            if (timestamp != 0) {
                activity.prefsEditor.putString(MediaRecord.decode(""), activity.webView.getUrl());
                activity.prefsEditor.apply();

                Intent intent2 = new Intent(activity.getApplicationContext(), MainActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent2);
            } else {
                if (activity.isNetworkAvailable()) {
                    activity.pendingAction = 1;
                    activity.generateToken();
                }
            }
        }

        if (url != null && url.contains(Attempt.decode(""))) {
            // The preference is written and applied before the account page is relaunched.
            activity.prefsEditor.putString(MediaRecord.decode(""), "");
            activity.prefsEditor.apply();

            Intent intent2 = new Intent(activity.getApplicationContext(), MyAccountPage.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent2);
        }
        if (url != null && url.contains(Attempt.decode(""))) {
            activity.prefsEditor.putString(MediaRecord.decode(""), Attempt.decode(""));
            activity.prefsEditor.apply();

            Intent intent2 = new Intent(activity.getApplicationContext(), MyAccountPage.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent2);

        }
        if (url != null && url.contains(MediaRecord.decode(""))) {
            Log.i(Attempt.decode(""), MediaRecord.decode(""));
            Intent intent2 = new Intent(activity.getApplicationContext(), SignInActivityNopCommercePassword.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent2);
        }
        if (url != null && url.contains(Attempt.decode(""))) {
            Log.i(MediaRecord.decode(""), Attempt.decode(""));
            Intent intent2 = new Intent(activity.getApplicationContext(), NopCreateAccountActivity.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent2);
        }

        // Clears stored session data and web state, then returns to sign-in
        if (url != null && url.contains(MediaRecord.decode(""))) {
            Log.i(Attempt.decode(""), MediaRecord.decode(""));
            // Within one batch, the editor carries out clear before the other edits, whatever
            // order they were called in. apply then writes asynchronously.
            activity.prefsEditor.clear();
            activity.prefsEditor.remove(Attempt.decode(""));
            activity.prefsEditor.remove(MediaRecord.decode(""));
            activity.prefsEditor.remove(Attempt.decode(""));
            activity.prefsEditor.remove(MediaRecord.decode(""));
            activity.prefsEditor.remove(Attempt.decode(""));
            activity.prefsEditor.putString(MediaRecord.decode(""), null);
            activity.prefsEditor.apply();

            // Passing true also deletes the disk cache files, not only the in-memory cache.
            activity.webView.clearCache(true);
            activity.webView.clearFormData();
            activity.webView.clearHistory();
            activity.webView.clearSslPreferences();

            // With a null callback, the removal runs asynchronously and reports nothing. flush
            // then asks the cookie store to persist its current state.
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
            WebStorage.getInstance().deleteAllData();

            Intent intent2 = new Intent(activity.getApplicationContext(), SignInActivityNopCommercePassword.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent2);
        }

        // super runs after all the checks, whether or not any activity was started above.
        super.onLoadResource(view, url);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        Log.i(MediaRecord.decode(""), Attempt.decode("") + handler + MediaRecord.decode("") + host + Attempt.decode("") + realm);
        // The default implementation cancels the HTTP authentication request.
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

}
