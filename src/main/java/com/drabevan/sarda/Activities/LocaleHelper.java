/*
 * Switches the app locale and stores the chosen language code in a private preferences file.
 * setLocale saves the code first. On Android N and newer it builds a new context from a
 * configuration that carries the locale and layout direction. On older versions it changes the
 * existing resources' configuration in place and returns the same context, so callers must use the
 * returned context to see the new locale. It also holds a character XOR decoder with several
 * aliases.
 */
package com.drabevan.sarda.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

public class LocaleHelper {

    private static Context createConfigurationContext(Context context, String code) {
        Locale locale = new Locale(code);
        // Locale.setDefault changes the process-wide default, so formatting that uses
        // Locale.getDefault follows the chosen language too.
        Locale.setDefault(locale);

        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);

        return context.createConfigurationContext(configuration);
    }

    @SuppressWarnings("deprecation")
    private static Context updateResourcesLegacy(Context context, String code) {
        Locale locale = new Locale(code);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;

        // Layout direction, used for right-to-left languages, needs API 17, so it is skipped on
        // older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;
    }

    private static final String LANGUAGE_KEY = "Locale.Helper.Selected.Language";

    public static Context setLocale(Context context, String language) {
        persistLanguage(context, language);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createConfigurationContext(context, language);
        } else {
            return updateResourcesLegacy(context, language);
        }
    }

    private static void persistLanguage(Context context, String language) {
        // The code is written to the "MyStudent" preferences file under LANGUAGE_KEY; apply
        // updates memory at once and writes to disk asynchronously.
        SharedPreferences prefs = context.getSharedPreferences("MyStudent", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(LANGUAGE_KEY, language);
        editor.apply();
    }

    // Walks the string from the end, XORing characters alternately with 0x52 and 0xF in place
    public static String decodeString(String encoded) {
        int len = encoded.length();
        char[] chars = new char[len];
        // Example for length 3: index 2 uses 0x52, index 1 uses 0xF and index 0 uses 0x52, so the
        // pairing counts from the end and not from the start.
        int i = len - 1;
        while (i >= 0) {
            chars[i] = (char) (encoded.charAt(i) ^ 0x52);
            int prev = i - 1;
            if (prev < 0) {
                break;
            }
            i = prev - 1;
            chars[prev] = (char) (encoded.charAt(prev) ^ 0xF);
        }
        return new String(chars);
    }

    /**
     * decode, logTag, lookup and xorDecode all pass their argument unchanged to decodeString.
     */
    public static String decode(String value) {
        return decodeString(value);
    }

    public static String logTag(String value) {
        return decodeString(value);
    }

    public static String lookup(String value) {
        return decodeString(value);
    }

    public static String xorDecode(String value) {
        return decodeString(value);
    }
}
