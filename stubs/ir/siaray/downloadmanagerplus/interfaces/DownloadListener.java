package ir.siaray.downloadmanagerplus.interfaces;

import ir.siaray.downloadmanagerplus.enums.DownloadReason;
import ir.siaray.downloadmanagerplus.model.DownloadItem;

/**
 * Stand-in for DownloadListener of the download-manager-plus library (not served by any registry):
 * the states of one download as Downloader reports them, each with the download's values.
 */
public interface DownloadListener {

    void onComplete(int totalBytes, DownloadItem downloadItem);

    void onPause(int percent, DownloadReason reason, int totalBytes, int downloadedBytes, DownloadItem downloadItem);

    void onPending(int percent, int totalBytes, int downloadedBytes, DownloadItem downloadItem);

    void onFail(int percent, DownloadReason reason, int totalBytes, int downloadedBytes, DownloadItem downloadItem);

    void onCancel(int totalBytes, int downloadedBytes, DownloadItem downloadItem);

    void onRunning(int percent, int totalBytes, int downloadedBytes, float downloadSpeed, DownloadItem downloadItem);
}
