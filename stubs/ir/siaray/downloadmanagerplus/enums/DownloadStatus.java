package ir.siaray.downloadmanagerplus.enums;

/**
 * Stand-in for DownloadStatus of the download-manager-plus library (not served by any registry):
 * the state of a download; NONE when no download is known under a token.
 */
public enum DownloadStatus {
    NONE(0), PENDING(1), RUNNING(2), PAUSED(4), SUCCESSFUL(8), FAILED(16), CANCELED(32);

    private final int value;

    DownloadStatus(int value) {
        this.value = value;
    }

    /** DownloadManager's STATUS_ value of the state (CANCELED and NONE have none of their own). */
    public int getValue() {
        return value;
    }
}
