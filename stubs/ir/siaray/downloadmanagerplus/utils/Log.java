package ir.siaray.downloadmanagerplus.utils;

/**
 * Stand-in for Log of the download-manager-plus library (not served by any registry):
 * writes a message to Android's log under the library's tag.
 */
public class Log {

    private static final String TAG = "DownloadManagerPlus";

    public static void print(String message) {
        android.util.Log.d(TAG, String.valueOf(message));
    }
}
