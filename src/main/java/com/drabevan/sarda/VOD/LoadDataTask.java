/*
 * AsyncTask that shows a non-cancelable wait dialog, does no background work, and then, on the UI
 * thread, reads a stored stream URL from preferences and starts the owner's stream. AsyncTask runs
 * onPreExecute, then doInBackground, then onPostExecute, so the dialog is showing before the
 * stream starts.
 */
package com.drabevan.sarda.VOD;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys;

public class LoadDataTask extends AsyncTask<Void, Void, Void> {
    final LiveVideoPlayerActivity owner;

    public LoadDataTask(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        try {
            super.onPostExecute(result);
            // getString returns null when the preference is absent, and that null goes straight to
            // startStream.
            owner.streamUrl = owner.preferences.getString(RawDataKeys.lookup(""), null);
            owner.startStream(owner.streamUrl);
            // The start controls are hidden only if startStream returned without throwing.
            owner.startControlLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        owner.progressDialog = new ProgressDialog(owner);
        owner.progressDialog.setMessage(owner.localizedResources.getString(R.string.please_wait));
        owner.progressDialog.setCancelable(false);
        owner.progressDialog.show();
    }

}
