/*
 * Runs once at start-up. onCreate sets up the preferences, database and a non-cancellable progress
 * dialog, then posts the app's versionCode to versionDetails and lets LauncherResponseCallback
 * carry on. uploadSessionRecords and submitRatings send the same version body to the analytics and
 * rating endpoints, each through its own callback, and both can hand over to
 * LauncherFinishRunnable. navigateToHome ends the flow by choosing the next screen from the stored
 * token and closing this one.
 */
package com.drabevan.sarda.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drabevan.sarda.adapters.HomeController;
import com.drabevan.sarda.BuildConfig;
import com.drabevan.sarda.Models.PreferenceKeys;
import com.drabevan.sarda.Network.ApiService;
import com.drabevan.sarda.TheoryPapers.Utils.ViewAnimUtils;
import com.drabevan.sarda.database.DatabaseHelper;

import org.json.JSONObject;


// The app's start: checks the app version with the server, uploads the stored sessions and ratings,
// then opens the sign-in screen or, for a signed-in user, the account page.
public class LauncherActivity extends AppCompatActivity {
    ProgressDialog progressDialog;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    Resources resources;
    DatabaseHelper database;
    int appVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("", MODE_PRIVATE);
        editor = preferences.edit();
        resources = getResources();
        database = new DatabaseHelper(this);
        appVersion = BuildConfig.versionCode;
        progressDialog = new ProgressDialog(this);
        // Not cancellable, so the user cannot dismiss it while the version check is pending.
        progressDialog.setCancelable(false);
        try {
            JSONObject body = new JSONObject();
            body.put(PreferenceKeys.lookupKey(""), appVersion);
            createService().versionDetails(body.toString(), authHeader()).enqueue(new LauncherResponseCallback(this));
            // The dialog is shown after the request is queued. Retrofit delivers the answer on the
            // main thread, so the callback cannot run before this line.
            progressDialog.show();
        } catch (Exception e) {
            // no version check could be sent: the app opens without storing a checked version
            e.printStackTrace();
            runOnUiThread(new LauncherRunnable(this));
        }
    }

    ApiService createService() {
        return HomeController.createService();
    }

    String authHeader() {
        // A fixed prefix followed by the stored token; when no token is stored, string
        // concatenation appends the text null.
        return PreferenceKeys.lookupKey("") + preferences.getString(PreferenceKeys.lookupKey(""), null);
    }

    public void uploadSessionRecords() {
        try {
            JSONObject body = new JSONObject();
            body.put(PreferenceKeys.lookupKey(""), appVersion);
            createService().insertBulkAnalytics(body.toString(), authHeader()).enqueue(new LauncherResponseCallback2(this));
        } catch (Exception e) {
            e.printStackTrace();
            // A request that cannot be built skips the analytics callback and goes straight to the
            // finish step.
            runOnUiThread(new LauncherFinishRunnable(this));
        }
    }

    public void submitRatings() {
        try {
            JSONObject body = new JSONObject();
            body.put(PreferenceKeys.lookupKey(""), appVersion);
            createService().createContentRating(body.toString(), authHeader()).enqueue(new LauncherResponseCallback3(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is outside the try, so the finish step is posted whether or not the rating request
        // was queued, and without waiting for its answer.
        runOnUiThread(new LauncherFinishRunnable(this));
    }

    // A user whom a sign-in screen has signed in has the token it stored (SignInPasswordCallback).
    public void navigateToHome() {
        String token;
        try {
            // A value stored under this key as another type makes getString throw
            // ClassCastException; that case is treated like no token and leads to the sign-in
            // screen.
            token = preferences.getString(ViewAnimUtils.decode(""), null);
        } catch (ClassCastException e) {
            token = null;
        }
        Intent intent = new Intent(getApplicationContext(),
                token == null ? SignInActivityNopCommercePassword.class : MyAccountPage.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // finish removes the launcher, so Back from the next screen does not return here.
        finish();
    }
}
