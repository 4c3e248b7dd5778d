/*
 * Sends this device's Firebase token to the server address in the FCMTokenApi string, then moves
 * to MyAccountPage. onPreExecute shows a progress dialog that cannot be cancelled. doInBackground
 * fetches the token into outer.cachedValue and posts it as JSON together with a stored preference
 * value. onPostExecute dismisses the dialog and navigates. The HTTP result passes from the
 * background step to the later steps through HttpRequestHelper.lastStatusCode.
 */
package com.drabevan.sarda.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.drabevan.sarda.Models.ItemGroup;
import com.drabevan.sarda.Network.StreamUtils;
import com.drabevan.sarda.R;

import org.json.JSONObject;

class FcmTokenSyncTask extends AsyncTask<Void, Void, Void> {
    final SignInActivityNopCommercePassword outer;

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            // getToken blocks on network I/O, which is why it runs here off the UI thread; the
            // token is kept on the activity.
            outer.cachedValue = FirebaseInstanceId.getInstance().getToken(StreamUtils.decode(""),
                    "");

            JSONObject input = new JSONObject();
            String savedValue = outer.prefs.
                    getString(ItemGroup.decode(""), null);
            outer.prefs.
                    getString(StreamUtils.decode(""), null);
            input.put(ItemGroup.decode(""), savedValue);
            input.put(StreamUtils.decode(""), outer.cachedValue);
            input.put(ItemGroup.decode(""),
                    StreamUtils.decode(""));
            String url = "" + outer.getResources().getString(R.string.FCMTokenApi);
            HttpRequestHelper.postData(url, input.toString());

            if(HttpRequestHelper.lastStatusCode != 200) {
                outer.runOnUiThread(new NoOpRunnable(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        try {
            super.onPostExecute(result);
            if (outer.progressDialog.isShowing()) {
                outer.progressDialog.dismiss();
            }

            // Both branches show the same toast and open MyAccountPage with
            // FLAG_ACTIVITY_CLEAR_TOP before finishing, so navigation happens whatever status came
            // back.
            if(HttpRequestHelper.lastStatusCode == 200) {
                Toast.makeText(outer.getApplicationContext(), outer.resources.getString(R.string.successfully_logged), Toast.LENGTH_SHORT).show();
                Intent i = new Intent(outer.getApplicationContext(), MyAccountPage.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                outer.startActivity(i);
                outer.finish();
            }
            else {
                Toast.makeText(outer.getApplicationContext(), outer.resources.getString(R.string.successfully_logged), Toast.LENGTH_SHORT).show();
                Intent i = new Intent(outer.getApplicationContext(), MyAccountPage.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                outer.startActivity(i);
                outer.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        outer.progressDialog = new ProgressDialog(outer);
        outer.progressDialog.setMessage(ItemGroup.decode(""));
        outer.progressDialog.setCancelable(false);
        outer.progressDialog.show();
    }

    FcmTokenSyncTask(SignInActivityNopCommercePassword signInActivityNopCommercePassword) {
        outer = signInActivityNopCommercePassword;
    }
}
