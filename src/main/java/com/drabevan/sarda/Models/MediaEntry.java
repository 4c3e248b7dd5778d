/*
 * Wraps one package-private int, value, which getValue returns and which reads 0 until set.
 */
package com.drabevan.sarda.Models;

public class MediaEntry {

    int value;

    public int getValue() {
        return value;
    }
}
