/*
 * AsyncTask that shows a non-cancelable progress dialog and does no background work. Then, on the
 * UI thread, it reads a saved stream URL from preferences, prepares the player with it, hides
 * startControlLayout and sets up the speed spinner.
 */
package com.drabevan.sarda.VOD;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import com.drabevan.sarda.Models.ResumeContent;
import com.drabevan.sarda.R;

public class ResumeLoadTask extends AsyncTask<Void, Void, Void> {
    final AntMediaLiveVideoPlayerActivity owner;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        owner.progressDialog = new ProgressDialog(owner);
        owner.progressDialog.setMessage(owner.resources.getString(R.string.please_wait));
        owner.progressDialog.setCancelable(false);
        owner.progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Nothing runs in the background, so onPostExecute follows onPreExecute with no work
        // between them.
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        try {
            super.onPostExecute(unused);
            // When the preference is missing, null is stored and passed to preparePlayer.
            owner.streamUrl = owner.preferences.getString(ResumeContent.decodeString(""), null);
            owner.preparePlayer(owner.streamUrl);

            owner.startControlLayout.setVisibility(View.GONE);

            // When maxViews is 2, API levels below 23 use initSpeedSpinner and 23 or above use
            // refreshSpeedSpinner. Any other maxViews value uses initSpeedSpinner.
            if (owner.maxViews == 2) {
                if (Build.VERSION.SDK_INT < 23) {
                    owner.initSpeedSpinner();
                } else {
                    owner.refreshSpeedSpinner();
                }
            } else {
                owner.initSpeedSpinner();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ResumeLoadTask(AntMediaLiveVideoPlayerActivity owner) {
        this.owner = owner;
    }
}
