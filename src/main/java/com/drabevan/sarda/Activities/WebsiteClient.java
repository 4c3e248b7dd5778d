/*
 * Watches a WebView for WebsiteActivity; every overridden callback logs its arguments and then
 * falls back to the default WebViewClient behaviour. Resource loads are also scanned. A URL
 * containing one marker sends the user to the password sign-in screen, and a URL containing
 * another sends them to account creation. Each redirect clears the activities above the target and
 * finishes this one.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.TheoryPapers.PDFCreater.PdfPageBuilder;

class WebsiteClient extends WebViewClient {
    final WebsiteActivity outer;

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.i(MediaRecord.decode(""), PdfPageBuilder.decode("") + url);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        // The default resubmission handling sends dontResend, so the form is not posted a second
        // time.
        Log.i(MediaRecord.decode(""), PdfPageBuilder.decode("") + dontResend + MediaRecord.decode("") + resend);
        super.onFormResubmission(view, dontResend, resend);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        Log.i(PdfPageBuilder.decode(""), MediaRecord.decode("") + url);
        // The two checks are independent, so a URL containing both markers starts both activities;
        // null URLs are skipped.
        if (url != null && url.contains(PdfPageBuilder.decode(""))) {
            Log.i(MediaRecord.decode(""), PdfPageBuilder.decode(""));
            Intent i = new Intent(outer.getApplicationContext(), SignInActivityNopCommercePassword.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            outer.startActivity(i);
            outer.finish();
        }

        if (url != null && url.contains(MediaRecord.decode(""))) {
            Log.i(PdfPageBuilder.decode(""), MediaRecord.decode(""));
            Intent i = new Intent(outer.getApplicationContext(), NopCreateAccountActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            outer.startActivity(i);
            outer.finish();
        }
        // Calling finish does not stop this method, so the default handling still runs after a
        // redirect.
        super.onLoadResource(view, url);
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        Log.i(PdfPageBuilder.decode(""), MediaRecord.decode("") + realm + PdfPageBuilder.decode("") + account + MediaRecord.decode("") + args);
        super.onReceivedLoginRequest(view, realm, account, args);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        Log.i(PdfPageBuilder.decode(""), MediaRecord.decode("") + handler + PdfPageBuilder.decode("") + host + MediaRecord.decode("") + realm);
        // The default handler cancels the request, so pages that need HTTP authentication do not
        // load.
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Log.i(MediaRecord.decode(""), PdfPageBuilder.decode("") + request);
        // Returning the default response, normally null, leaves the WebView to fetch the resource
        // itself.
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.i(MediaRecord.decode(""), PdfPageBuilder.decode("") + url);
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        Log.i(PdfPageBuilder.decode(""), MediaRecord.decode("") + request);
        // The default implementation cancels the request, so no client certificate is offered.
        super.onReceivedClientCertRequest(view, request);
    }


    WebsiteClient(WebsiteActivity activity) {
        outer = activity;
    }
}
