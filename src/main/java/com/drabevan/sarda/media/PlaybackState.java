package com.drabevan.sarda.media;

import cbfsstorage.CBFSStorageStream;

import java.io.ByteArrayInputStream;

public class PlaybackState
{
    private static CBFSStorageStream storage;
    private static long duration;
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
        for(int index = len-1; index >= 0;)
        {
            array[index] = (char)(string.charAt(index--) ^ 0x5b);
            if(index < 0) break;
            array[index] = (char)(string.charAt(index--) ^ 0x57);
        }
        return new String(array);
    }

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
