/*
 * Shows a non-cancelable please-wait dialog and then prepares the host's player with its stream
 * URL. doInBackground does no work, so the task only defers preparePlayer until onPostExecute,
 * which, like onPreExecute, runs on the main thread.
 */
package com.drabevan.sarda.VOD;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.drabevan.sarda.R;

public class ProgressDialogTask extends AsyncTask<Void, Void, Void> {
    final AntMediaLiveVideoPlayerActivity host;

    @Override
    protected Void doInBackground(final Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(final Void result) {
        try {
            super.onPostExecute(result);
            // Errors from player preparation are printed here rather than ending the task
            // abnormally.
            host.preparePlayer(host.streamUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        host.progressDialog = new ProgressDialog(host);
        host.progressDialog.setMessage(host.resources.getString(R.string.please_wait));
        host.progressDialog.setCancelable(false);
        host.progressDialog.show();
    }

    public ProgressDialogTask(AntMediaLiveVideoPlayerActivity host) {
        super();
        this.host = host;
    }
}
