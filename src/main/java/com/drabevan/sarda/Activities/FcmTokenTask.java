/*
 * Registers a messaging token for the sign-in OTP screen as an AsyncTask. onPreExecute shows a
 * non-cancelable progress dialog. doInBackground fetches a Firebase instance token, stores it on
 * the activity and posts it as JSON with the saved user id through HttpRequestHelper.
 * onPostExecute closes the dialog, shows a toast and moves to MyAccountPage. The static
 * HttpRequestHelper.lastStatusCode carries the post's result from the background thread to the
 * UI-thread callbacks.
 */
package com.drabevan.sarda.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.drabevan.sarda.Models.RangeSettings;
import com.drabevan.sarda.Models.RioLiveSettings;
import com.drabevan.sarda.R;

import org.json.JSONObject;

/**
 * Sends the FCM token with the user's id to the server.
 */
class FcmTokenTask extends AsyncTask<Void, Void, Void> {

    /**
     * The activity whose progressDialog, prefs, resources and token fields this task reads and
     * writes.
     */
    final SignInActivityNopCommerceOTP otpActivity;

    /**
     * Displays message on basis of status code from server.
     */
    @Override
    protected void onPostExecute(Void result) {
        // progressDialog is non-null here in normal flow because AsyncTask always runs
        // onPreExecute, which creates it, before this method.
        try {
            super.onPostExecute(result);
            if (otpActivity.progressDialog.isShowing()) {
                otpActivity.progressDialog.dismiss();
            }
            // Both branches show the same string, open MyAccountPage with FLAG_ACTIVITY_CLEAR_TOP
            // and finish the OTP activity, so a non-200 status still leads to the account page.
            if (HttpRequestHelper.lastStatusCode == 200) {
                String message;
                message = otpActivity.resources.getString(R.string.successfully_logged);
                Toast.makeText(otpActivity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(otpActivity.getApplicationContext(), MyAccountPage.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                otpActivity.startActivity(intent);
                otpActivity.finish();
            } else {
                String message;
                message = otpActivity.resources.getString(R.string.successfully_logged);
                Toast.makeText(otpActivity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(otpActivity.getApplicationContext(), MyAccountPage.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                otpActivity.startActivity(intent);
                otpActivity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts FCM token and user's id to server.
     */
    @Override
    protected Void doInBackground(Void... params) {
        try {
            // getToken is a blocking network call, which is why it runs here off the UI thread.
            otpActivity.token = FirebaseInstanceId.getInstance().getToken(RangeSettings.decode(""), "");
            JSONObject jsonObject = new JSONObject();
            String userId = otpActivity.prefs.getString(RioLiveSettings.decode(""), null);
            otpActivity.prefs.getString(RangeSettings.decode(""), null);
            jsonObject.put(RioLiveSettings.decode(""), userId);
            jsonObject.put(RangeSettings.decode(""), otpActivity.token);
            jsonObject.put(RioLiveSettings.decode(""), RangeSettings.decode(""));
            // The check below and onPostExecute both rely on HttpRequestHelper.lastStatusCode
            // reflecting this post.
            HttpRequestHelper.postData(otpActivity.getResources().getString(R.string.FCMTokenApi), jsonObject.toString());
            if (HttpRequestHelper.lastStatusCode != 200) {
                // PlaceholderRunnable is posted to the UI thread because views cannot be touched
                // from doInBackground.
                otpActivity.runOnUiThread(new PlaceholderRunnable(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // onPostExecute picks its branch from the status code, not from this return value.
        return null;
    }

    /**
     * Creates a progress bar to display message to user.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // A new dialog is built on each execution and stored on the activity so onPostExecute can
        // dismiss it.
        otpActivity.progressDialog = new ProgressDialog(otpActivity);
        otpActivity.progressDialog.setMessage(RioLiveSettings.decode(""));
        otpActivity.progressDialog.setCancelable(false);
        otpActivity.progressDialog.show();
    }

    FcmTokenTask(SignInActivityNopCommerceOTP otpActivity) {
        this.otpActivity = otpActivity;
    }
}
