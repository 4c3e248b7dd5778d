/*
 * Uses AsyncTask only for its UI-thread callbacks, since doInBackground does no work. onPreExecute
 * shows a non-cancelable wait dialog. onPostExecute then reads the media URI from preferences and
 * starts the timer, polling, playback and the chat page.
 */
package com.drabevan.sarda.OvanMediaEngineOnline;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.drabevan.sarda.Models.FrameInfo;
import com.drabevan.sarda.R;

/**
 * Shows a loading dialog, then reads the media URI from preferences and starts playback.
 */
class LoadDataTask extends AsyncTask<Void, Void, Void> {
    final HLSVideoPlayer_OvenMediaRocket_Activity host;

    @Override
    protected Void doInBackground(Void... voids) {
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        host.loadingDialog = new ProgressDialog(host);
        host.loadingDialog.setMessage(host.resources.getString(R.string.please_wait));
        host.loadingDialog.setCancelable(false);
        // The dialog is not dismissed here; PlayerEventListener closes it when playback becomes
        // ready or an error occurs.
        host.loadingDialog.show();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        try {
            super.onPostExecute(aVoid);
            // A missing preference yields null, which is passed unchanged to startPlayback.
            host.mediaUri = host.prefs.getString(FrameInfo.key(""), null);

            host.startControlLayout.setVisibility(View.GONE);
            host.startUpdateTimer();
            host.startStatusPolling();
            host.startPlayback(host.mediaUri);

            host.loadChatPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    LoadDataTask(HLSVideoPlayer_OvenMediaRocket_Activity host) {
        this.host = host;
    }
}
