/*
 * Closes the notice dialog and finishes the host activity; if either step throws, the exception is
 * printed and the activity may stay open.
 */
package com.drabevan.sarda.VOD;

import android.view.View;

class ExitDialogClickListener implements View.OnClickListener {
    final LiveVideoPlayerActivity host;

    @Override
    public void onClick(View v) {
        try {
            host.noticeDialog.dismiss();
            host.finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    ExitDialogClickListener(LiveVideoPlayerActivity host) {
        this.host = host;
    }
}
