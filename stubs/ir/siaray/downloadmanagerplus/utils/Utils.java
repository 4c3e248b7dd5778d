package ir.siaray.downloadmanagerplus.utils;

import java.text.DecimalFormat;

/**
 * Stand-in for Utils of the download-manager-plus library (not served by any registry):
 * a byte count as text for people (B, KB, MB, GB, TB).
 */
public class Utils {

    public static String readableFileSize(long size) {
        if (size <= 0) {
            return "0";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int group = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }
}
