/*
 * All six methods sit in the nested static class KeyTexts, and the outer class has no members of
 * its own, so calls take the form MeetingUiText.KeyTexts.decode(...).
 */
package com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.view;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class MeetingUiText {

    public static class KeyTexts {

        /**
         * Each method here returns its argument unchanged, null included, so a nested call such as
         * decode(keyOf(s)) still yields s.
         */
        public static String decode(String value) {
            return value;
        }

        public static String decodeKey(String value) {
            return value;
        }

        public static String decodeString(String value) {
            return value;
        }

        public static String keyOf(String value) {
            return value;
        }

        public static String lookupKey(String value) {
            return value;
        }

        public static String action(String value) {
            return value;
        }
    }
}
