/*
 * Hands ExoPlayer the data source held by the audio activity; each createDataSource call returns
 * whatever that field holds at the time.
 */
package com.drabevan.sarda.Activities;

import com.google.android.exoplayer2.upstream.DataSource;

class AudioDataSourceFactory2 implements DataSource.Factory
{
    final NewRioActivity_Audio audio;

    @Override
    public DataSource createDataSource()
    {
        return this.audio.dataSource;
    }

    AudioDataSourceFactory2(NewRioActivity_Audio audio)
    {
        this.audio = audio;
    }
}
