/*
 * ExoPlayer data source factory that returns the activity's single dataSource field on every call
 * instead of building a new source.
 */
package com.drabevan.sarda.Activities;

import com.google.android.exoplayer2.upstream.DataSource;

class AudioDataSourceFactory implements DataSource.Factory {
    final NewRioActivity_Audio activity;

    AudioDataSourceFactory(NewRioActivity_Audio activity){
        this.activity = activity;
    }

    @Override
    public DataSource createDataSource() {
        return activity.dataSource;
    }
}
