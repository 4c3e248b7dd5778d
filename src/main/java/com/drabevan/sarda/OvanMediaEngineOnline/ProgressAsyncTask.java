/*
 * Shows a non-cancelable wait dialog in retryProgressDialog. Because doInBackground does nothing,
 * onPostExecute then starts playback of the host's current media URI right away.
 * PlayerEventListener dismisses that dialog when playback becomes ready or an error occurs.
 */
package com.drabevan.sarda.OvanMediaEngineOnline;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.drabevan.sarda.R;

/**
 * Shows a progress dialog and then starts playback of the current media URI.
 */
class ProgressAsyncTask extends AsyncTask<Void, Void, Void> {
    final HLSVideoPlayer_OvenMediaRocket_Activity host;

    @Override
    protected Void doInBackground(Void... voids) {
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        host.retryProgressDialog = new ProgressDialog(host);
        host.retryProgressDialog.setMessage(host.resources.getString(R.string.please_wait));
        host.retryProgressDialog.setCancelable(false);
        host.retryProgressDialog.show();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        try {
            super.onPostExecute(aVoid);
            host.startPlayback(host.mediaUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The constructor is private, so only code inside this class can create an instance.
     */
    private ProgressAsyncTask(HLSVideoPlayer_OvenMediaRocket_Activity host) {
        this.host = host;
    }
}
