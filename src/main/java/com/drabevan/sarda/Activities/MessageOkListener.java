package com.drabevan.sarda.Activities;

import android.view.View;

// OK button of the PDF viewer's message dialog.
class MessageOkListener implements View.OnClickListener {
    final DisplayPDF activity;

    MessageOkListener(DisplayPDF activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.okDialog.dismiss();
    }
}
