package com.drabevan.sarda.ZoomRio.keys;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class ZoomRioKeyHolder {

    public static class CategoryKeys {
        public static String decode(String value) {
            return value;
        }

        public static String decryptText(String value) {
            return value;
        }

        public static String lookup(String value) {
            return value;
        }
    }
}
