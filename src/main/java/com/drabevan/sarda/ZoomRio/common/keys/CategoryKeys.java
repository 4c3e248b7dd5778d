/*
 * Returns its argument unchanged; a null argument comes back as null.
 */
package com.drabevan.sarda.ZoomRio.common.keys;

public class CategoryKeys {

    public static String decode(String s) {
        return s;
    }
}
