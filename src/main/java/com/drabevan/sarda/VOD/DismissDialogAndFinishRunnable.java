/*
 * Runnable that closes the loading dialog if it is showing, then finishes the activity, so the
 * dialog is dismissed while its window still exists.
 */
package com.drabevan.sarda.VOD;

class DismissDialogAndFinishRunnable implements Runnable {

    final AntMediaLiveVideoPlayerActivity activity;

    DismissDialogAndFinishRunnable(AntMediaLiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        activity.finish();
    }
}
