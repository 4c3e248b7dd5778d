/*
 * Lets ExoPlayer get media data by returning the activity's dataSource field, read at call time,
 * on every request instead of building a new source.
 */
package com.drabevan.sarda.Activities;

import com.google.android.exoplayer2.upstream.DataSource;

class ExoDataSourceFactory implements DataSource.Factory {

    final NewRioActivity outer;

    @Override
    public DataSource createDataSource() {
        return outer.dataSource;
    }

    ExoDataSourceFactory(NewRioActivity activity) {
        outer = activity;
    }
}
