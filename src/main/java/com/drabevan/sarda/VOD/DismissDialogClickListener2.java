/*
 * On click, asks the host to show its speed-select sheet and then dismisses the host's speed
 * sheet, printing any exception instead of letting it escape the click.
 */
package com.drabevan.sarda.VOD;

import android.view.View;

class DismissDialogClickListener2 implements View.OnClickListener {
    final LiveVideoPlayerActivity host;

    @Override
    public void onClick(View v) {
        try {
            host.showSpeedSelectSheet();
            host.speedSheet.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    DismissDialogClickListener2(LiveVideoPlayerActivity host) {
        this.host = host;
    }
}
