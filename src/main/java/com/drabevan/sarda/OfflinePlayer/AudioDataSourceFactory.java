/*
 * ExoPlayer DataSource factory that returns whatever dataSource the activity holds at call time,
 * rather than building a new source on each createDataSource call.
 */
package com.drabevan.sarda.OfflinePlayer;

import com.google.android.exoplayer2.upstream.DataSource;

class AudioDataSourceFactory implements DataSource.Factory {
    final NewRioActivity_Audio_Local activity;

    @Override // com.google.android.exoplayer2.upstream.DataSource.Factory
    public DataSource createDataSource() {
        return this.activity.dataSource;
    }

    AudioDataSourceFactory(NewRioActivity_Audio_Local newRioActivity_Audio_Local) {
        this.activity = newRioActivity_Audio_Local;
    }
}
