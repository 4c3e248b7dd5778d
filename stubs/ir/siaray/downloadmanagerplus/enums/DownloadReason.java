/*
 * Maps DownloadManager's pause and error codes one to one; any other code, including the 0 that
 * Downloader uses when it cannot read a reason, gives ERROR_UNKNOWN.
 */
package ir.siaray.downloadmanagerplus.enums;

import android.app.DownloadManager;

/**
 * Stand-in for DownloadReason of the download-manager-plus library (not served by any registry):
 * why Android's DownloadManager paused or failed a download.
 */
public enum DownloadReason {
    PAUSED_WAITING_TO_RETRY, PAUSED_WAITING_FOR_NETWORK, PAUSED_QUEUED_FOR_WIFI, PAUSED_UNKNOWN,
    ERROR_FILE_ERROR, ERROR_UNHANDLED_HTTP_CODE, ERROR_HTTP_DATA_ERROR, ERROR_TOO_MANY_REDIRECTS,
    ERROR_INSUFFICIENT_SPACE, ERROR_DEVICE_NOT_FOUND, ERROR_CANNOT_RESUME, ERROR_FILE_ALREADY_EXISTS,
    ERROR_UNKNOWN;

    /** The reason for DownloadManager's COLUMN_REASON value of a paused or failed download. */
    public static DownloadReason of(int reason) {
        switch (reason) {
            case DownloadManager.PAUSED_WAITING_TO_RETRY: return PAUSED_WAITING_TO_RETRY;
            case DownloadManager.PAUSED_WAITING_FOR_NETWORK: return PAUSED_WAITING_FOR_NETWORK;
            case DownloadManager.PAUSED_QUEUED_FOR_WIFI: return PAUSED_QUEUED_FOR_WIFI;
            case DownloadManager.PAUSED_UNKNOWN: return PAUSED_UNKNOWN;
            case DownloadManager.ERROR_FILE_ERROR: return ERROR_FILE_ERROR;
            case DownloadManager.ERROR_UNHANDLED_HTTP_CODE: return ERROR_UNHANDLED_HTTP_CODE;
            case DownloadManager.ERROR_HTTP_DATA_ERROR: return ERROR_HTTP_DATA_ERROR;
            case DownloadManager.ERROR_TOO_MANY_REDIRECTS: return ERROR_TOO_MANY_REDIRECTS;
            case DownloadManager.ERROR_INSUFFICIENT_SPACE: return ERROR_INSUFFICIENT_SPACE;
            case DownloadManager.ERROR_DEVICE_NOT_FOUND: return ERROR_DEVICE_NOT_FOUND;
            case DownloadManager.ERROR_CANNOT_RESUME: return ERROR_CANNOT_RESUME;
            case DownloadManager.ERROR_FILE_ALREADY_EXISTS: return ERROR_FILE_ALREADY_EXISTS;
            default: return ERROR_UNKNOWN;
        }
    }
}
