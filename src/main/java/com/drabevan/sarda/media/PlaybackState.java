/*
 * Holds the media being played in static fields, so all callers in the process share one current
 * CBFSStorageStream, duration, size, byte array and ByteArrayInputStream, and each setter replaces
 * the previous value. Several setter and getter names reach the same storage field, and getUri
 * derives a uri for the held stream from its object identity.
 */
package com.drabevan.sarda.media;

import android.net.Uri;

import cbfsstorage.CBFSStorageStream;

import java.io.ByteArrayInputStream;

public class PlaybackState
{
    private static CBFSStorageStream storage;
    private static long duration;
    private static long size;
    private static ByteArrayInputStream inputStream;
    private static byte[] data;

    public static ByteArrayInputStream getInputStream()
    {
        return inputStream;
    }

    public static void setData(byte[] data)
    {
        PlaybackState.data = data;
    }

    public static void setStorage(CBFSStorageStream storage)
    {
        PlaybackState.storage = storage;
    }

    public static byte[] getData()
    {
        return data;
    }

    public static void setInputStream(ByteArrayInputStream inputStream)
    {
        PlaybackState.inputStream = inputStream;
    }

    public static CBFSStorageStream getStorage()
    {
        return storage;
    }

    // The vault stream being played, under the names the players use
    public static void setStream(CBFSStorageStream stream)
    {
        storage = stream;
    }

    public static void setStorageStream(CBFSStorageStream stream)
    {
        storage = stream;
    }

    /**
     * This overload writes storage, not inputStream; which setInputStream runs depends on the
     * argument's static type.
     */
    public static void setInputStream(CBFSStorageStream stream)
    {
        storage = stream;
    }

    public static void attachStream(CBFSStorageStream stream)
    {
        storage = stream;
    }

    public static CBFSStorageStream getStream()
    {
        return storage;
    }

    public static CBFSStorageStream getCurrentStream()
    {
        return storage;
    }

    public static CBFSStorageStream currentStream()
    {
        return storage;
    }

    /**
     * setSize and setLength both write size.
     */
    public static void setSize(long length)
    {
        size = length;
    }

    public static void setLength(long length)
    {
        size = length;
    }

    // The name the player's media item and data source give the stream held here
    public static Uri getUri()
    {
        return storage == null ? null : Uri.parse("cbfs://vault/" + Integer.toHexString(System.identityHashCode(storage)));
    }

    public static void setDuration(long dur)
    {
        duration = dur;
    }

    public static long getDuration()
    {
        return duration;
    }

    // Decodes a string whose characters were XOR-ed alternately with two keys, starting from the end
    public static String unscramble(String string)
    {
        String KeyValue = (String)string;
        int len = string.length();
        char[] array = new char[len];
        // Same alternating scheme, with 0x5b for the last character and 0x57 for the one before,
        // moving toward the start.
        for(int index = len-1; index >= 0;)
        {
            array[index] = (char)(string.charAt(index--) ^ 0x5b);
            if(index < 0) break;
            array[index] = (char)(string.charAt(index--) ^ 0x57);
        }
        return new String(array);
    }

    /**
     * Each of these four forwards to unscramble unchanged.
     */
    public static String decode(String value) {
        return unscramble(value);
    }

    public static String decodeString(String value) {
        return unscramble(value);
    }

    public static String getText(String value) {
        return unscramble(value);
    }

    public static String lookup(String value) {
        return unscramble(value);
    }
}
