/*
 * Click handler that closes the dialog of the given Upload_TheoryPaper and prints any exception,
 * such as one from a null dialog, instead of crashing.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class UploadPaperDismissListener implements View.OnClickListener {

    final Upload_TheoryPaper paper;

    UploadPaperDismissListener(Upload_TheoryPaper paper) {
        this.paper = paper;
    }

    @Override
    public void onClick(View v) {
        try {
            paper.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
