/*
 * Shared notification constants (log tag, topic, action names, notification IDs) plus a character
 * transform, decode, that five alias methods forward to unchanged.
 */
package com.drabevan.sarda.Network;

public class AppConstants {

    public static final String APP_TAG = "MyStudent";

    public static final String TOPIC_GLOBAL = "global";
    public static final String ACTION_PUSH_NOTIFICATION = "pushNotification";

    // ID to handle the notification in the notification tray
    public static final int CODE_PRIMARY = 100;
    /**
     * NotificationHelper posts every big-picture notification under this ID, so a new one replaces
     * the previous one.
     */
    public static final int CODE_SECONDARY = 101;

    public static final String ACTION_REGISTRATION_COMPLETE = "registrationComplete";
    /**
     * XORs each char with a key chosen by its distance from the end: for a length-3 input, index 2
     * uses 'Z', index 1 uses '|', index 0 uses 'Z'; applying it twice returns the input, and null
     * throws at length().
     */
    public static String decode(String s) {
        char key1 = 'Z';
        char key2 = '|';

        char[] out = new char[s.length()];
        int i = s.length() - 1;

        while (i >= 0) {
            out[i] = (char) (s.charAt(i) ^ key1);
            i--;

            // Stops odd-length input from writing index -1.
            if (i < 0) {
                break;
            }

            out[i] = (char) (s.charAt(i) ^ key2);
            i--;
        }
        return new String(out);
    }

    public static String decodeString(String value) {
        return decode(value);
    }

    public static String decodeValue(String value) {
        return decode(value);
    }

    public static String decryptString(String value) {
        return decode(value);
    }

    public static String getKey(String value) {
        return decode(value);
    }

    public static String resolveConstant(String value) {
        return decode(value);
    }
}
