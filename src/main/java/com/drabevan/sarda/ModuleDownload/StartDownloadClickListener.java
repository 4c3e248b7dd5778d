/*
 * On click, when a network is available, shows the activity's progress bar and calls
 * fetchRemoteIfConnected. Offline the click does nothing, and any exception is printed rather than
 * thrown.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;

class StartDownloadClickListener implements View.OnClickListener {

    final ContentListActivity1 activity;

    StartDownloadClickListener(ContentListActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        try {

            boolean isNetworkAvailable = activity.isNetworkAvailable();

            if (isNetworkAvailable) {

                // The bar is shown before the fetch starts, so it is already visible while the
                // request runs.
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.fetchRemoteIfConnected();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
