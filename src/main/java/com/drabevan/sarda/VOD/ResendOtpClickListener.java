package com.drabevan.sarda.VOD;

import android.app.Dialog;
import android.view.View;

// The button of the resend_otp dialog (shown after an incoming call paused the player): closes the dialog.
class ResendOtpClickListener implements View.OnClickListener {
    final Dialog dialog;

    ResendOtpClickListener(LiveVideoPlayerActivity activity) {
        dialog = activity.otpDialog;
    }

    ResendOtpClickListener(AntMediaLiveVideoPlayerActivity activity) {
        dialog = activity.otpDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
