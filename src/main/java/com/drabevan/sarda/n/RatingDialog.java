/*
 * Guards a content row's play and opens its media link, with four helpers: a connectivity check
 * that shows a toast when offline, a non-cancelable cast notice, a one-button alert, and an
 * inclusive date-range check. A link can come two ways. generateJwt runs on a worker thread, signs
 * a token that lasts 24 hours with fileName as its subject, and hands the server's answer back to
 * the UI thread, where fetchDataById opens it. getPresignedUrl runs synchronously and returns a
 * signed S3 link or null.
 */
package com.drabevan.sarda.n;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Button;
import android.widget.Toast;

import com.amazonaws.HttpMethod;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.drabevan.sarda.Activities.HttpRequestHelper;
import com.drabevan.sarda.Models.RioLiveSettings;
import com.drabevan.sarda.Models.StringDecoder;
import com.drabevan.sarda.Models.TextDecoder;
import com.drabevan.sarda.R;
import com.drabevan.sarda.database.DatabaseHelper;
import com.drabevan.sarda.media.AesCrypto;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The host of a content row's play guard (askQueryDialog): the screen, its stored settings and database, the rows
 * (filteredList) and what the guard takes from the chosen row. Once the checks pass, the row's content is fetched
 * one of two ways: its file through a JWT-authorised request for its link (generateJwt), or its S3 object through a
 * link signed for a minute (getPresignedUrl); fetchDataById opens the link.
 */
public class RatingDialog {
    final Activity activity;
    final SharedPreferences prefs;
    final SharedPreferences.Editor prefsEditor;
    final DatabaseHelper database;
    final List<HashMap<String, String>> filteredList;
    /**
     * Per-row values set by the caller; in this class only fileName is read, by generateJwt, as
     * both the token subject and the path appended to the server URL.
     */
    String streamUrls, title, subtitle, fileName, downloadUrl;
    int mode;
    /**
     * Kept in a field so the cancel listener can dismiss it; each showScreenCastDialog call
     * replaces it with a new dialog.
     */
    Dialog screenCastDialog;

    public RatingDialog(Activity activity, List<HashMap<String, String>> filteredList) {
        this.activity = activity;
        this.filteredList = filteredList;
        this.prefs = activity.getSharedPreferences("", Context.MODE_PRIVATE);
        this.prefsEditor = prefs.edit();
        // The helper that getPresignedUrl queries for the stored S3 settings.
        this.database = new DatabaseHelper(activity);
    }

    public boolean isAvailable() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager or no active network both count as offline, so the method returns false
        // and shows the toast.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        if (!connected) {
            Toast.makeText(activity, activity.getString(R.string.MainActivity_No_Internet_connection), Toast.LENGTH_LONG).show();
        }
        return connected;
    }

    public void showScreenCastDialog() {
        screenCastDialog = new Dialog(activity);
        // Back and outside touches do nothing, so the cancel button is the only way this code
        // closes it.
        screenCastDialog.setCancelable(false);
        screenCastDialog.setContentView(R.layout.screen_cast_dialog);
        Button cancel = screenCastDialog.findViewById(R.id.cancel_);
        cancel.setOnClickListener(v -> screenCastDialog.dismiss());
        screenCastDialog.show();
    }

    public void showAlert(String message) {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.MainActivity_Message))
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(activity.getString(R.string.MainActivity_Cancel), (dialog, which) -> dialog.dismiss())
                .show();
    }

    public boolean isWithinRange(Date today, Date start, Date end) {
        // Both ends are inclusive: with start at 1000 ms and end at 2000 ms, a today of 2000 gives
        // compareTo 0 and true, while 2001 gives false.
        return today.compareTo(start) >= 0 && today.compareTo(end) <= 0;
    }

    // Signs a token with the stored key and asks the content server for the file's link, as the live screens ask for
    // their stream; the link is opened when the server answers 200.
    public void generateJwt() {
        // Decryption, signing and the request run off the main thread; the result goes back
        // through runOnUiThread because dialogs and startActivity need the UI thread.
        new Thread(() -> {
            String link = null;
            try {
                AesCrypto aesCrypto = new AesCrypto();
                String signingKey = aesCrypto.decrypt(prefs.getString(StringDecoder.lookup(""), null), TextDecoder.lookup(""), false).trim();
                String serverUrl = aesCrypto.decrypt(prefs.getString(TextDecoder.lookup(""), null), StringDecoder.lookup(""), false).trim();
                Calendar expiry = Calendar.getInstance();
                // The token expires 24 hours from now by the device clock.
                expiry.add(Calendar.HOUR, 24);
                String token = Jwts.builder().setSubject(fileName).setExpiration(expiry.getTime())
                        .signWith(Keys.hmacShaKeyFor(signingKey.getBytes())).compact();
                // The server URL and fileName are joined with no separator added, and the helper's
                // returned string is taken as the link.
                link = HttpRequestHelper.getWithPrefixedHeader(serverUrl + fileName, token);
            } catch (Exception e) {
                // Any failure here, from a stored value through decryption, signing or the
                // request, leaves link null, and the UI step then shows the error alert.
                e.printStackTrace();
            }
            // Needed because a lambda can capture only effectively final locals, and link is
            // reassigned above.
            String answer = link;
            activity.runOnUiThread(() -> {
                // The status comes from HttpRequestHelper's static field, read here on the UI
                // thread after the request has returned.
                if (HttpRequestHelper.getStatusCode == 200 && answer != null) {
                    fetchDataById(answer.trim());
                } else {
                    // The status number is appended to the message, so a 404 answer shows the
                    // error text followed by 404.
                    showAlert(activity.getString(R.string.Server_Error_Status) + HttpRequestHelper.getStatusCode);
                }
            });
        }).start();
    }

    // A one-minute GET link for the object, signed with the S3 account kept in the live settings; null without one.
    public String getPresignedUrl(String objectKey) {
        try {
            long first = prefs.getLong(StringDecoder.lookup(""), 0);
            long second = prefs.getLong(TextDecoder.lookup(""), 0);
            long third = prefs.getLong(StringDecoder.lookup(""), 0);
            // The three stored numbers select the settings rows; an empty result means no S3
            // account, so the method returns null.
            RioLiveSettings[] settings = database.getSettingsInRange(first, second, third);
            if (settings.length == 0) {
                return null;
            }
            AesCrypto aesCrypto = new AesCrypto();
            // Only the first returned row is used, and each of its four values is decrypted and
            // trimmed before use.
            String bucket = aesCrypto.decrypt(settings[0].getBucketName(), StringDecoder.lookup(""), false).trim();
            String endpoint = aesCrypto.decrypt(settings[0].getEndpoint(), TextDecoder.lookup(""), false).trim();
            String accessKey = aesCrypto.decrypt(settings[0].getAccessKeyId(), StringDecoder.lookup(""), false).trim();
            String secretKey = aesCrypto.decrypt(settings[0].getSecretKey(), TextDecoder.lookup(""), false).trim();
            AmazonS3Client s3 = new AmazonS3Client(new BasicAWSCredentials(accessKey, secretKey), Region.getRegion(Regions.AP_SOUTH_1));
            s3.setEndpoint(endpoint);
            // 60 * 1000 ms is one minute from now by the device clock; the link is refused after
            // that.
            Date expiration = new Date(System.currentTimeMillis() + 60 * 1000);
            return s3.generatePresignedUrl(new GeneratePresignedUrlRequest(bucket, objectKey)
                    .withMethod(HttpMethod.GET).withExpiration(expiration)).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void fetchDataById(String url) {
        // startActivity throws ActivityNotFoundException if no installed app handles ACTION_VIEW
        // for this URI.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }
}
