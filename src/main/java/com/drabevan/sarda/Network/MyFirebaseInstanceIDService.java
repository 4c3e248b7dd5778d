/*
 * Handles Firebase instance-ID token refreshes. The new token is fetched, passed to the
 * onTokenReceived hook, saved in the "MyStudent" preferences, and then broadcast locally with the
 * action "registrationComplete". Receivers in this app registered for that action get the token as
 * an extra.
 */
package com.drabevan.sarda.Network;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.drabevan.sarda.Models.ConfigModel;
import com.drabevan.sarda.Models.ContactCard;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    public static final String TAG = "MyFirebaseIIDService";

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        //Logging the refresh without the token itself
        Log.d(TAG, ContactCard.stringFor(""));
        // Runs before the save, so an override sees the new token while preferences still hold the
        // previous one.
        onTokenReceived(refreshedToken);
        //sending the token to sharedpreferences
        saveTokenToPrefs(refreshedToken);
        Intent registrationCompleteIntent = new Intent("registrationComplete");
        //putting the token to intent
        registrationCompleteIntent.putExtra(ConfigModel.settingFor(""), refreshedToken);
        // LocalBroadcastManager delivers only to receivers inside this app's process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationCompleteIntent);
    }

    public void saveTokenToPrefs(String refreshedToken) {
        try {
            SharedPreferences preferences = getApplicationContext()
                    .getSharedPreferences("MyStudent", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(ContactCard.stringFor(""), refreshedToken);
            // apply writes asynchronously and reports no error. A failure obtaining the
            // preferences is printed and skipped.
            editor.apply();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    public void onTokenReceived(String refreshedToken) {
        // no-op
    }
}
