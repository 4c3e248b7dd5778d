/*
 * Copies bytes between streams in 1 KB chunks and offers a reversible character transform with two
 * aliases.
 */
package com.drabevan.sarda.Network;

import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {

    /**
     * Writes only count bytes per read, so a short final read adds no padding; neither stream is
     * flushed or closed, and any exception is rethrown unchecked.
     */
    public static void copyStream(InputStream in, OutputStream out) {
        try {
            byte[] buffer = new byte[1024];
            int count;
            while ((count = in.read(buffer,0,buffer.length)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch(Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Alternates 'W' and ')' from the last char backward; applying it twice restores the input,
     * and odd lengths end on a 'W' position.
     */
    public static String decode(String value) {
        char key1 = 'W';
        char key2 = ')';
        int len = value.length();
        char outputValue[];
        outputValue = new char[len];
        for (int i = len - 1; i >= 0; ) {
            outputValue[i] = (char) (value.charAt(i) ^ key1);
            i--;
            if (i < 0)
                break;
            outputValue[i] = (char) (value.charAt(i) ^ key2);
            i--;
        }
        return new String(outputValue);
    }

    public static String keyOf(String value) {
        return decode(value);
    }

    public static String lookup(String value) {
        return decode(value);
    }
}
