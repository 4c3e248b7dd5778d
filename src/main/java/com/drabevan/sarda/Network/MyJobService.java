/*
 * Logs when a job starts and reports no further work. Returning false from onStartJob marks the
 * job finished at once. Returning false from onStopJob asks the system not to reschedule it.
 */
package com.drabevan.sarda.Network;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.util.Log;

import com.drabevan.sarda.Models.ContactCard;

public class MyJobService extends JobService {
    private static final String TAG = "MyJobService";

    @Override
    public boolean onStartJob(JobParameters params) {
        Log.d(TAG, ContactCard.stringFor(""));
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
