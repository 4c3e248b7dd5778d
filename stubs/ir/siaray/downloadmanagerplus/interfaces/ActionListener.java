package ir.siaray.downloadmanagerplus.interfaces;

import ir.siaray.downloadmanagerplus.enums.Errors;

/**
 * Stand-in for ActionListener of the download-manager-plus library (not served by any registry):
 * told whether an action on a download (such as deleting its file) was done.
 */
public interface ActionListener {

    void onSuccess();

    void onFailure(Errors error);
}
