/*
 * Runnable that acts on the HomeController it was built with, using the status code kept in the
 * static HttpRequestHelper.getStatusCode. Because it only reads that shared value, the status
 * request must have finished before run is called.
 */
package com.drabevan.sarda.adapters;

import com.drabevan.sarda.Activities.HttpRequestHelper;
import com.drabevan.sarda.R;

    // opens the player when the status check succeeded, otherwise reports that the stream is not broadcasting
    class BroadcastStatusRunnable implements Runnable {
        final HomeController adapter;


        public void run() {
            try {

                if (HttpRequestHelper.getStatusCode == 200) {
                    adapter.openHlsPlayer();
                } else {
                    if (adapter.progressDialog2.isShowing()) {
                        adapter.progressDialog2.dismiss();
                    }
                    // The progress dialog is dismissed before the message dialog is shown so that
                    // it does not stay on screen behind it. Any exception from these adapter calls
                    // is caught and printed, so run never throws.
                    adapter.showMessageDialog(adapter.resources.getString(R.string.CategaoryAdptorDear_Stream_not_Broadcasting));
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();

            }
        }

        BroadcastStatusRunnable(HomeController adapter) {
            this.adapter = adapter;
        }
    }
