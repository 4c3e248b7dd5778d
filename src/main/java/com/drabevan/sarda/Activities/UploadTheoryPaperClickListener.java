/*
 * Click handler that opens Upload_TheoryPaper's file picker and then closes its dialog. An
 * exception from openFilePicker skips the dismiss and leaves the dialog showing.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class UploadTheoryPaperClickListener implements View.OnClickListener {
    final Upload_TheoryPaper activity;

    @Override
    public void onClick(View view) {
        try {
            activity.openFilePicker();
            activity.dialog.dismiss();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    UploadTheoryPaperClickListener(Upload_TheoryPaper screen)
    {
        this.activity = screen;
    }
}
