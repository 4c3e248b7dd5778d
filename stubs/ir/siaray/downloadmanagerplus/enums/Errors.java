package ir.siaray.downloadmanagerplus.enums;

/**
 * Stand-in for Errors of the download-manager-plus library (not served by any registry):
 * why an action on a download could not be done.
 */
public enum Errors {
    DOWNLOAD_NOT_FOUND, FILE_NOT_DELETED
}
