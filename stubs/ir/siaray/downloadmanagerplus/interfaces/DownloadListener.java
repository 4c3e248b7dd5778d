package ir.siaray.downloadmanagerplus.interfaces;

/**
 * Stand-in for DownloadListener of the download-manager-plus library (not served by any registry).
 * Only the type is declared here, for Models.DownloadEntry; the library's callbacks come with the
 * rest of the library's stand-in.
 */
public interface DownloadListener {
}
