/*
 * Static helpers that send blocking HTTP POST and GET requests, each through a new
 * DefaultHttpClient, and return the response body as text. POST methods report through
 * postResponse and lastStatusCode, and GET methods through getResponse and getStatusCode. Each
 * call first clears its pair, so a request that fails before a response arrives returns null and
 * leaves the status at 0. The results sit in shared static fields, so a caller should read the
 * status right after its own call, before another request of the same kind starts. Android rejects
 * network calls like these on the main thread.
 */
package com.drabevan.sarda.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpRequestHelper {
    /**
     * Body of the latest POST, or null when that POST failed before its body was read.
     */
    public static String postResponse;
    public static String getResponse;
    /**
     * Status of the latest GET; 0 means no response was received.
     */
    public static int getStatusCode = 0;
    /**
     * Status of the latest POST; 0 means no response was received.
     */
    public static int lastStatusCode = 0;
    /**
     * Replaced on every request, so no connection state carries over from one call to the next.
     */
    public static HttpClient httpClient;
    /**
     * Set only by postAndStore, which opens the preferences file named by prefsName along with an
     * editor for it.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    public static String prefsName = "";


    /**
     * Posts body to url with a decoded content type and decoded headers, and opens the preferences
     * and editor first. Returns the response body, or null if encoding, protocol or I/O handling
     * fails.
     */
    public static String postAndStore(Context context, String url, String body) {
        try {
            lastStatusCode = 0;
            postResponse = null;
            httpClient = new DefaultHttpClient();
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            prefsEditor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
            // Reads the stored value; the result is not used
            prefs.getString(com.drabevan.sarda.Models.DownloadState.decode(""), null);
            HttpPost post = new HttpPost(url);
            StringEntity entity = new StringEntity(body);
            entity.setContentType(com.drabevan.sarda.Models.PublishingRecord.decode(""));
            post.setHeader(com.drabevan.sarda.Models.DownloadState.decode(""), com.drabevan.sarda.Models.PublishingRecord.decode(""));
            post.setHeader(com.drabevan.sarda.Models.DownloadState.decode(""), com.drabevan.sarda.Models.PublishingRecord.decode(""));
            post.setEntity(entity);
            HttpResponse response = httpClient.execute(post);
            // The status is stored before the body is read, so if reading the body throws,
            // lastStatusCode holds the real code while postResponse stays null.
            lastStatusCode = response.getStatusLine().getStatusCode();
            postResponse = EntityUtils.toString(response.getEntity());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            // Only I/O failures are also written to the Android log; the other two kinds are just
            // printed.
            Log.e(com.drabevan.sarda.Models.DownloadState.decode(""), e.toString());
        }

        return postResponse;
    }

    /**
     * Sends body with a decoded content type and no extra headers; the Context argument is not
     * used.
     */
    public static String postBody(Context context, String url, String body) {
        try {
            lastStatusCode = 0;
            postResponse = null;
            httpClient = new DefaultHttpClient();
            HttpPost post = new HttpPost(url);
            StringEntity entity = new StringEntity(body);
            entity.setContentType(com.drabevan.sarda.Models.DownloadState.decode(""));
            post.setEntity(entity);
            HttpResponse response = httpClient.execute(post);
            lastStatusCode = response.getStatusLine().getStatusCode();
            postResponse = EntityUtils.toString(response.getEntity());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(com.drabevan.sarda.Models.PublishingRecord.decode(""), e.toString());
        }

        return postResponse;
    }

    /**
     * Same request as postBody without a Context; the returned text is also left in postResponse.
     */
    public static String postData(String url, String body) {
        try {
            lastStatusCode = 0;
            postResponse = null;
            httpClient = new DefaultHttpClient();
            HttpPost post = new HttpPost(url);
            StringEntity entity = new StringEntity(body);
            entity.setContentType(com.drabevan.sarda.Models.DownloadState.decode(""));
            post.setEntity(entity);
            HttpResponse response = httpClient.execute(post);
            lastStatusCode = response.getStatusLine().getStatusCode();
            postResponse = EntityUtils.toString(response.getEntity());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(com.drabevan.sarda.Models.PublishingRecord.decode(""), e.toString());
        }

        return postResponse;
    }

    /**
     * GETs url with one header whose value is headerValue exactly as passed in.
     */
    public static String getWithHeader(String url, String headerValue) {
        try {
            getStatusCode = 0;
            getResponse = null;
            httpClient = new DefaultHttpClient();
            HttpGet get = new HttpGet(url);
            get.setHeader(com.drabevan.sarda.Models.PublishingRecord.decode(""), headerValue);
            HttpResponse response = httpClient.execute(get);
            // As with the POST helpers, the status is kept even when reading the body afterwards
            // throws.
            getStatusCode = response.getStatusLine().getStatusCode();
            getResponse = EntityUtils.toString(response.getEntity());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(com.drabevan.sarda.Models.DownloadState.decode(""), e.toString());
        }

        return getResponse;
    }

    /**
     * Like getWithHeader, but the header value is a decoded prefix followed by headerValue, so an
     * empty headerValue sends the prefix alone.
     */
    public static String getWithPrefixedHeader(String url, String headerValue) {
        try {
            getStatusCode = 0;
            getResponse = null;
            httpClient = new DefaultHttpClient();
            HttpGet get = new HttpGet(url);
            get.setHeader(com.drabevan.sarda.Models.PublishingRecord.decode(""), com.drabevan.sarda.Models.DownloadState.decode("") + headerValue);
            HttpResponse response = httpClient.execute(get);
            getStatusCode = response.getStatusLine().getStatusCode();
            getResponse = EntityUtils.toString(response.getEntity());
        } catch (UnsupportedEncodingException | ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(com.drabevan.sarda.Models.PublishingRecord.decode(""), e.toString());
        }

        return getResponse;
    }
}
