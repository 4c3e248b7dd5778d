/*
 * Click handler that fills the captcha field with the result of generateCaptcha(4). When that call
 * returns null, a fixed decoded fallback string is used instead, so the field is always
 * overwritten.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.ZoomRio.zoom.helper.StringDecoder;

class NopCreateAccountGenerateListener implements View.OnClickListener {
    final NopCreateAccountActivity activity;

    NopCreateAccountGenerateListener(NopCreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String generatedPassword = this.activity.generateCaptcha(4);
        if (generatedPassword == null) {
            this.activity.captchaEdit.setText(StringDecoder.decode(""));
        } else {
            this.activity.captchaEdit.setText(generatedPassword);
        }
    }
}
