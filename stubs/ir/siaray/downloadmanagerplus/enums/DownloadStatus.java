package ir.siaray.downloadmanagerplus.enums;

/**
 * Stand-in for DownloadStatus of the download-manager-plus library (not served by any registry):
 * the state of a download; NONE when no download is known under a token.
 */
public enum DownloadStatus {
    NONE, PENDING, RUNNING, PAUSED, SUCCESSFUL, FAILED, CANCELED
}
