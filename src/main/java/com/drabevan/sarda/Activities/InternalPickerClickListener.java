/*
 * Runs Upload_TheoryPaper's internal file picker, then closes the choice dialog; if the picker
 * call throws, the dialog stays open and the error is only printed.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class InternalPickerClickListener implements android.view.View.OnClickListener {

    final Upload_TheoryPaper uploadActivity;

    InternalPickerClickListener(Upload_TheoryPaper uploadTheoryPaper) {
        this.uploadActivity = uploadTheoryPaper;
    }

    @Override
    public void onClick(View v) {
        try {
            uploadActivity.internalFilePicker();
            uploadActivity.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
