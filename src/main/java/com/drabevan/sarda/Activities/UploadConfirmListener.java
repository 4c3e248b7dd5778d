/*
 * Dialog button handler that requests deletion of the answer sheet only when hasInternet reports a
 * connection; without one, the click has no visible effect here.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;

class UploadConfirmListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            if (paper.hasInternet())
                paper.requestDeleteAnswerSheet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    UploadConfirmListener(Upload_TheoryPaper paper) {
        this.paper = paper;
    }
    final Upload_TheoryPaper paper;
}
