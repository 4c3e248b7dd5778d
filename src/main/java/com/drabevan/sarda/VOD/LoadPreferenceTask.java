/*
 * AsyncTask that shows a non-cancelable wait dialog, then reads the stored stream URL from
 * preferences and starts playback with it. doInBackground does no work and returns null, and
 * onPreExecute and onPostExecute run on the UI thread, so all real work happens there.
 */
package com.drabevan.sarda.VOD;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.drabevan.sarda.Models.DisplayServiceStrings;
import com.drabevan.sarda.R;

    public class LoadPreferenceTask extends AsyncTask<Void, Void, Void> {


    final LiveVideoPlayerActivity activity;

    public LoadPreferenceTask(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

     @Override
     protected void onPreExecute() {
         super.onPreExecute();
         activity.loadingDialog = new ProgressDialog(activity);
         activity.loadingDialog.setMessage(activity.localizedResources.getString(R.string.please_wait));
         activity.loadingDialog.setCancelable(false);
         activity.loadingDialog.show();
     }

     @Override
     protected Void doInBackground(Void... voids) {
         return null;
     }

     @Override
     protected void onPostExecute(Void result) {
         try {
             super.onPostExecute(result);
             activity.streamUrl = activity.preferences.getString(DisplayServiceStrings.stringFor(""), null);
             // streamUrl is null when the preference is absent, because null is the default given
             // to getString; the start layout is hidden only if startPlayback returns without
             // throwing.
             activity.startPlayback(activity.streamUrl);
             activity.startControlLayout.setVisibility(View.GONE);
         } catch (Exception e) {
             e.printStackTrace();
         }
     }
 }
