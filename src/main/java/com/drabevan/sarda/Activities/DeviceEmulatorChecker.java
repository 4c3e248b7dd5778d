/*
 * Scores how many signs of an emulator the device shows and reports whether the total passes a
 * threshold. isEmulator adds one point for each group of Build-field tests that matches. It adds
 * ten points for a matching GL renderer string and ten more if a certain file exists on external
 * storage. It then caches the total in a static field so later calls skip every test. The compared
 * strings come from StringDecoder.decodeString and ItemGroup.decodeString. buildDeviceInfo joins
 * the Build fields and GL strings into one text, and logDeviceInfo writes that text to the debug
 * log.
 */
package com.drabevan.sarda.Activities;

import android.opengl.GLES20;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.drabevan.sarda.Models.ItemGroup;
import com.drabevan.sarda.StringDecoder;

import java.io.File;

/**
 * كاشف نوع الجهاز - يساعد على معرفة إذا كان التطبيق شغال على محاكي (Emulator)
 */
public class DeviceEmulatorChecker {

    /**
     * -1 means not computed yet, because a real score is zero or more. The field is static and
     * unsynchronized, so the result lasts for the process and two first calls at once can both run
     * the tests.
     */
    private static int cachedScore = -1;
    /**
     * Passed to every decodeString call below, and also used directly as a compare string and as
     * the log tag.
     */
    private static final String emptyText = "";

    public static boolean isEmulator() {
        // Only the first call computes the score; nothing resets cachedScore, so a later change in
        // the device's answers is not seen until the process restarts.
        if (cachedScore < 0) {
            int score = 0;

            // Each if below is one group, and any number of matches inside a group adds exactly
            // one point. For example, if PRODUCT matches three of these alternatives, the score
            // still rises by one.
            if ( Build.PRODUCT . contains( StringDecoder.decodeString( emptyText ) ) ||
                    Build.PRODUCT.contains(ItemGroup.decodeString(emptyText)) ||
                    Build.PRODUCT.contains(StringDecoder.decodeString(emptyText)) ||
                    Build.PRODUCT.contains(emptyText) ||
                    Build.PRODUCT.contains(ItemGroup.decodeString(emptyText)) ||
                    Build.PRODUCT.contains(StringDecoder.decodeString(emptyText)) ||
                    Build.PRODUCT.contains(ItemGroup.decodeString(emptyText)) ||
                    Build.PRODUCT.contains(StringDecoder.decodeString(emptyText)) ||
                    Build.PRODUCT.contains(ItemGroup.decodeString(emptyText)))
                score++;

            // This group mixes exact equals tests with substring tests on MANUFACTURER.
            if ( Build.MANUFACTURER . equals( StringDecoder.decodeString( emptyText ) ) ||
                    Build.MANUFACTURER.equals(ItemGroup.decodeString(emptyText)) ||
                    Build.MANUFACTURER.contains(StringDecoder.decodeString(emptyText)) ||
                    Build.MANUFACTURER.contains(ItemGroup.decodeString(emptyText)) ||
                    Build.MANUFACTURER.contains(StringDecoder.decodeString(emptyText)) ||
                    Build.MANUFACTURER.contains(ItemGroup.decodeString(emptyText)))
                score++;

            if ( Build.BRAND . equals( StringDecoder.decodeString( emptyText ) ) ||
                    Build.BRAND.equals(ItemGroup.decodeString(emptyText)) ||
                    Build.BRAND.equals(StringDecoder.decodeString(emptyText)) ||
                    Build.BRAND.contains(ItemGroup.decodeString(emptyText)))
                score++;

            // Despite starting on PRODUCT, this group also tests HARDWARE, so either field can
            // earn its point.
            if ( emptyText . equals( Build.PRODUCT ) ||
                    StringDecoder.decodeString(emptyText).equals(Build.HARDWARE) ||
                    Build.PRODUCT.equals(ItemGroup.decodeString(emptyText)) ||
                    Build.PRODUCT.contains(StringDecoder.decodeString(emptyText)) ||
                    Build.PRODUCT.contains(ItemGroup.decodeString(emptyText)))
                score++;

            if ( Build.DEVICE . contains( StringDecoder.decodeString( emptyText ) ) ||
                    Build.DEVICE.contains(ItemGroup.decodeString(emptyText)) ||
                    Build.DEVICE.contains(StringDecoder.decodeString(emptyText)) ||
                    Build.DEVICE.contains(ItemGroup.decodeString(emptyText)) ||
                    Build.DEVICE.contains(StringDecoder.decodeString(emptyText)) ||
                    Build.DEVICE.contains(ItemGroup.decodeString(emptyText)) ||
                    Build.DEVICE.contains(StringDecoder.decodeString(emptyText)) ||
                    Build.DEVICE.contains(ItemGroup.decodeString(emptyText)))
                score++;

            if ( Build.MODEL . equals( StringDecoder.decodeString( emptyText ) ) ||
                    Build.MODEL.equals(emptyText) ||
                    Build.MODEL.contains(ItemGroup.decodeString(emptyText)) ||
                    Build.MODEL.contains(StringDecoder.decodeString(emptyText)) ||
                    Build.MODEL.contains(ItemGroup.decodeString(emptyText)) ||
                    Build.MODEL.equals(StringDecoder.decodeString(emptyText)) ||
                    Build.MODEL .equals( ItemGroup . decodeString( emptyText ) ) )
                score++;

            if ( Build.HARDWARE . equals( StringDecoder.decodeString( emptyText ) ) ||
                    Build.HARDWARE.equals(ItemGroup.decodeString(emptyText)) ||
                    Build.HARDWARE.contains(StringDecoder.decodeString(emptyText)) ||
                    Build.HARDWARE.contains(ItemGroup.decodeString(emptyText)))
                score++;

            if ( Build.FINGERPRINT . contains( StringDecoder.decodeString( emptyText ) ) ||
                    Build.FINGERPRINT.contains(ItemGroup.decodeString(emptyText)) ||
                    Build.FINGERPRINT.contains(StringDecoder.decodeString(emptyText)) ||
                    Build.FINGERPRINT.contains(ItemGroup.decodeString(emptyText)) ||
                    Build.FINGERPRINT.contains(StringDecoder.decodeString(emptyText)) ||
                    Build.FINGERPRINT.contains(ItemGroup.decodeString(emptyText)) ||
                    Build.FINGERPRINT.contains(StringDecoder.decodeString(emptyText)) ||
                    Build.FINGERPRINT.contains(ItemGroup.decodeString(emptyText)))
                score++;

            // MODEL and MANUFACTURER share this single point.
            if ( Build.MODEL.contains( emptyText )
                    || Build.MODEL.contains( StringDecoder.decodeString( emptyText ) )
                    || Build.MODEL.contains( ItemGroup.decodeString( emptyText ) )
                    || Build.MANUFACTURER.contains( StringDecoder.decodeString( emptyText ) )
                    ) score++;

            // Only a prefix of the fingerprint counts here, not a match anywhere in it.
            if (Build.FINGERPRINT.startsWith(ItemGroup.decodeString(emptyText)) || Build.FINGERPRINT.startsWith(StringDecoder.decodeString(emptyText)))
                score++;

            // كل معلومات البناء في نص واحد بحروف صغيرة
            String buildInfo = (new StringBuilder()).append(Build.FINGERPRINT).append(Build.DEVICE).append(Build.MODEL).append(Build.BRAND).append(Build.PRODUCT).append(Build.MANUFACTURER).append(Build.HARDWARE).append(Build.CPU_ABI).toString().toLowerCase();
            if ( buildInfo . contains( ItemGroup . decodeString( emptyText ) ) || buildInfo.contains( StringDecoder.decodeString( emptyText ) ) || buildInfo.contains( ItemGroup . decodeString( emptyText ) ) || buildInfo.contains( StringDecoder.decodeString( emptyText ) ) || buildInfo.contains( ItemGroup . decodeString( emptyText ) ) || buildInfo.contains( StringDecoder.decodeString( emptyText ) ) || buildInfo.contains( ItemGroup . decodeString( emptyText ) ) || buildInfo.contains( StringDecoder.decodeString( emptyText ) ) )
                score++;
            // The BRAND and DEVICE prefix tests and the further buildInfo tests together earn at
            // most one point.
            if ( ( Build.BRAND . startsWith( ItemGroup.decodeString( emptyText ) )  ||  Build . DEVICE . startsWith( StringDecoder.decodeString( emptyText ) ) ) || buildInfo . contains( ItemGroup . decodeString( emptyText ) ) || buildInfo.contains( StringDecoder.decodeString( emptyText ) ) || buildInfo.contains( ItemGroup . decodeString( emptyText ) ) || buildInfo.contains( StringDecoder.decodeString( emptyText ) ) || buildInfo.contains( ItemGroup . decodeString( emptyText ) ) || buildInfo.contains( StringDecoder.decodeString( emptyText ) ) )
                score++;

            // فحص اسم معالج الرسوميات (GL_RENDERER)
            try {
                // glGetString returns null when no GL context is current on the calling thread, so
                // from a plain thread this test usually adds nothing; the null check stops a crash
                // in that case.
                String graphicsInfo = GLES20.glGetString(GLES20.GL_RENDERER);
                if ( graphicsInfo != null &&
                        ( graphicsInfo . contains( ItemGroup . decodeString( emptyText ) ) ||
                                graphicsInfo.contains( StringDecoder.decodeString( emptyText ) ) ) )
                    score = score + 10;
            } catch(Exception ex) {
                ex.printStackTrace();
            }

            // فحص وجود ملف معيّن في الذاكرة الخارجية
            try {
                // The path is the external storage root, a separator, a decoded directory name, a
                // separator and a decoded file name. Storage or permission errors are caught, so
                // the test then just scores nothing.
                File file = new File(Environment.getExternalStorageDirectory().toString() +
                        File.separatorChar +
                        ItemGroup.decodeString(emptyText) +
                        File.separatorChar +
                        StringDecoder.decodeString(emptyText));
                if (file.exists())
                    score = score + 10;
            } catch(Exception ax) {
                ax.printStackTrace();
            }

            // Stored only after every test has run, so a failure midway leaves the cache at -1 for
            // the next call.
            cachedScore = score;
        }

        // There are twelve one-point groups and two ten-point tests, so scores run from 0 to 32.
        // Three matching groups give 3 and return false, four give 4 and return true, and a
        // renderer match alone gives 10 and returns true.
        return (cachedScore > 3);
    }

    /**
     * Rebuilt on every call and never cached. A decoded string sits between each value. The four
     * glGetString calls are outside any try, and without a current GL context they yield null,
     * which the concatenation writes as the text null.
     */
    public static String buildDeviceInfo() {
        String r;
        r = ItemGroup.decodeString(emptyText) +
                Build.PRODUCT + StringDecoder.decodeString(emptyText) +
                Build.MANUFACTURER + ItemGroup.decodeString(emptyText) +
                Build.BRAND + StringDecoder.decodeString(emptyText) +
                Build.DEVICE + ItemGroup.decodeString(emptyText) +
                Build.MODEL + StringDecoder.decodeString(emptyText) +
                Build.HARDWARE + ItemGroup.decodeString(emptyText) +
                Build.FINGERPRINT + StringDecoder.decodeString(emptyText) +
                Build.TAGS + ItemGroup.decodeString(emptyText) +
                GLES20.glGetString(GLES20.GL_RENDERER) + StringDecoder.decodeString(emptyText) +
                GLES20.glGetString(GLES20.GL_VENDOR) + ItemGroup.decodeString(emptyText) +
                GLES20.glGetString(GLES20.GL_VERSION) + StringDecoder.decodeString(emptyText) +
                GLES20.glGetString(GLES20.GL_EXTENSIONS) + ItemGroup.decodeString(emptyText);
        return r;
    }

    public static void logDeviceInfo() {
        String r = buildDeviceInfo();
        // Logs at debug level with emptyText as the tag.
        Log.d(emptyText,r);
    }

}
