package com.drabevan.sarda.Activities;

import android.view.View;

class SubmitClickListener implements android.view.View.OnClickListener {

    final Upload_TheoryPaper uploadActivity;

    SubmitClickListener(Upload_TheoryPaper uploadTheoryPaper) {
        this.uploadActivity = uploadTheoryPaper;
    }

    @Override
    public void onClick(View v) {
        try {
            uploadActivity.openInternalFilePicker();
            uploadActivity.instructionDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
