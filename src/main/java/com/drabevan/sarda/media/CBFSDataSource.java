/*
 * Serves bytes from a CBFSStorageStream to ExoPlayer through the DataSource interface. open takes
 * a start position and byte count from the DataSpec and checks them against totalLength; each read
 * seeks the stream to position, reads the next chunk, advances position and shrinks
 * bytesRemaining, and close only clears the uri.
 */
package com.drabevan.sarda.media;

import android.net.Uri;

import cbfsstorage.CBFSStorageStream;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.drabevan.sarda.Models.ConnectionConfig;
import com.drabevan.sarda.Models.PreferenceKeys2;

import java.io.IOException;

public class CBFSDataSource implements DataSource
{
    /**
     * Stream size in bytes; the second constructor takes it from storage.getLength(), and open
     * rejects any range ending past it.
     */
    public long totalLength;
    public int position;
    public int bytesRemaining;
    public byte[] buffer;
    public CBFSStorageStream storage;
    private Uri uri;

    public static final String emptyString = "";


    public CBFSDataSource(long totalLength, CBFSStorageStream storage)
    {
        this.totalLength = totalLength;
        this.storage = storage;
    }

    public CBFSDataSource(CBFSStorageStream storage, Uri uri)
    {
        this(storage.getLength(), storage);
        this.uri = uri;
    }
    @Override
    public void addTransferListener(TransferListener transferListener)
    {

    }

    @Override
    public int read(byte[] target, int offset, int length) throws IOException
    {
        if (length == 0)
        {
            return 0;
        }

        if (bytesRemaining == 0)
        {
            return -1;
        }
        else
        {
            // Reads at most what is left of the opened range: with 800 bytes left, a request for
            // 4096 reads 800 and the next call returns -1.
            int bytesRead = Math.min(length, bytesRemaining);
            try
            {
                storage.setPosition(position);
                buffer = storage.read(bytesRead);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                throw new IOException(e);
            }
            // Copies bytesRead bytes, so storage.read must return at least that many.
            System.arraycopy(buffer, 0, target, offset, bytesRead);

            position += bytesRead;
            bytesRemaining -= bytesRead;
            return bytesRead;
        }
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException
    {
        uri = dataSpec.uri;

        position = (int)dataSpec.position;
        // An unset length means read to the end: totalLength 1000 and position 200 give 800; a
        // range that is empty or ends past totalLength throws below.
        bytesRemaining = (int)(dataSpec.length == C.LENGTH_UNSET ? totalLength - dataSpec.position : dataSpec.length);

        if(bytesRemaining > 0 && position + bytesRemaining <= totalLength)
        {
            return bytesRemaining;
        }
        else
        {
            throw new IOException(ConnectionConfig.unscramble("")+position+PreferenceKeys2.unscramble("")+dataSpec.length+ConnectionConfig.unscramble("")+totalLength);
        }
    }

    @Override
    public void close() throws IOException
    {
        uri = null;
    }

    @Override
    public Uri getUri()
    {
        return uri;
    }
}
