/*
 * An ExoPlayer DataSource.Factory that returns whatever the activity's cacheHelper field holds at
 * call time, rather than building a new source.
 */
package com.drabevan.sarda.OfflinePlayer;

import com.google.android.exoplayer2.upstream.DataSource;

class LocalDataSourceFactory implements DataSource.Factory {
  final NewRioActivity_Local activity;

  @Override
  public DataSource createDataSource() {
    return activity.cacheHelper;
  }

LocalDataSourceFactory (NewRioActivity_Local activity) {
    this.activity = activity;
  }
}
