/*
 * Fills the captcha field with a freshly generated value on each click.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.TheoryPapers.PDFCreater.PdfStringDecoder;

// Draws a new captcha, as the form does when it opens.
class RefreshClickListener2 implements View.OnClickListener {
    final CreateAccountActivity activity;

    RefreshClickListener2(CreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The argument 4 is passed straight to the activity's generator.
        String captchaValue = activity.generateCaptcha(4);
        // A null from the generator is replaced by PdfStringDecoder's text, so setText is never
        // given null.
        if (captchaValue == null) {
            activity.captchaEditText.setText(PdfStringDecoder.decode(""));
        } else {
            activity.captchaEditText.setText(captchaValue);
        }
    }
}
