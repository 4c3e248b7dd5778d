/*
 * Acts on the PlaybackAdapter using the status code left in the static
 * HttpRequestHelper.getStatusCode, so the status request must finish before run is called. Unlike
 * BroadcastStatusRunnable, it has no try/catch, so any exception from the adapter propagates to
 * whatever runs it.
 */
package com.drabevan.sarda.adapters;

import com.drabevan.sarda.Activities.HttpRequestHelper;
import com.drabevan.sarda.Models.RatingDao;

    // starts playback when the status check succeeded, otherwise shows an alert
    class StatusCheckRunnable5  implements Runnable {
        final PlaybackAdapter adapter;

        public void run() {
            if (HttpRequestHelper.getStatusCode == 200) {
                adapter.startPlayback(adapter.signedUrl);
            } else {
                if(adapter.syncProgress.isShowing())
                {
                    adapter.syncProgress.dismiss();
                }
                adapter.showAlert(RatingDao.decodeAlt(""));
            }
        }

        StatusCheckRunnable5(PlaybackAdapter adapter) {
            this.adapter = adapter;
        }
    }
