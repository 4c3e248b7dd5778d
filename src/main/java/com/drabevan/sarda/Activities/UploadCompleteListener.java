/*
 * Each click calls uploadSheetNew only when hasInternet returns true. Any exception from either
 * call is printed and swallowed, so it never reaches the view's click dispatch.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

// Upload-complete button: marks the attempt's answer sheets as all uploaded.
class UploadCompleteListener implements View.OnClickListener {
    final Upload_TheoryPaper paper;

    UploadCompleteListener(Upload_TheoryPaper paper) {
        this.paper = paper;
    }

    @Override
    public void onClick(View view) {
        try {
            if (paper.hasInternet())
                paper.uploadSheetNew();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
